/*
 * Declares an empty type with no fields or methods.
 */
package com.alvaza.wallet.event;

public class ShareEvent {
}
