/*
 * Has no members and carries no data; it serves only as a type.
 */
package com.alvaza.wallet.model.bean;

public class VerifyBean {
}
