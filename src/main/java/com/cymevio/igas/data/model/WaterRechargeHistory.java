/*
 * Plain record of one water recharge with six string fields (product code, operation time,
 * company, city, waterNum and user id), each with its own getter and setter and no checks on what
 * is stored.
 */
package com.cymevio.igas.data.model;

public class WaterRechargeHistory {

 private String waterProductCode;
 /**
  * Kept as a raw string with no parsing or format check, so any date handling is left to whoever
  * reads it.
  */
 private String operationTime;
 private String waterCompany;
 private String waterCity;
 private String waterNum;
 private String userId;

public String getWaterProductCode() {
  return waterProductCode;
 }

public void setWaterProductCode(String waterProductCode) {
  this.waterProductCode = waterProductCode;
 }

public String getOperationTime() {
  return operationTime;
 }

public void setOperationTime(String operationTime) {
  this.operationTime = operationTime;
 }

public String getWaterCompany() {
  return waterCompany;
 }

public void setWaterCompany(String waterCompany) {
  this.waterCompany = waterCompany;
 }

public String getWaterCity() {
  return waterCity;
 }

public void setWaterCity(String waterCity) {
  this.waterCity = waterCity;
 }

public String getWaterNum() {
  return waterNum;
 }

public void setWaterNum(String waterNum) {
  this.waterNum = waterNum;
 }

public String getUserId() {
  return userId;
 }

public void setUserId(String userId) {
  this.userId = userId;
 }

 
}
