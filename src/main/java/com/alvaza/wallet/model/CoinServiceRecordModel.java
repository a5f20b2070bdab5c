package com.alvaza.wallet.model;

/**
 * Describe: 币种申请记录
 */
public class CoinServiceRecordModel {
}
