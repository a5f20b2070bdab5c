/*
 * Declares an empty public model class with no fields or methods.
 */
package com.alvaza.wallet.model.kline;

public class KTypeModel {
}
