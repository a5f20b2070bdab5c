package com.alvaza.wallet.model;

/**
 * Describe: 申请服务
 */
public class ApplyServiceModel {
}
