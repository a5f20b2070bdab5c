/*
 * Declares an empty type with no fields or methods.
 */
package com.alvaza.wallet.model.bean;

public class OtherWorksBean {
}
