package com.alvaza.wallet.event;

/**
 * Describe: 币种
 */
public class CoinUpdateEvent {}
