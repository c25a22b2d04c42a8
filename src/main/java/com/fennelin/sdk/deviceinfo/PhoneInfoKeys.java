package com.fennelin.sdk.deviceinfo;

/*
 * 终端信息封装到JSON的key
 */
public final class PhoneInfoKeys {
	//终端信息key
	public static  String resolution = "phone_resolution";        //分辨率
    public static  String imei = "phone_imei";              //imei
    public static  String number = "phone_number";            //手机号
    public static  String imsi = "phone_imsi";              //imsi
    public static  String apn = "phone_apn";               //apn
    public static  String mac = "phone_mac";               //mac地址
    public static  String model = "phone_model";             //手机型号
    public static  String firmwareVersion = "phone_firmware_version";  //固件版本
    public static  String softVersion = "phone_softversion";       //软件版本
    public static  String softName = "phone_softname";          //软件名
    public static  String udid = "phone_udid";              //udid
    public static  String city = "phone_city";              //城市
    
    public static  String firstRun = "phone_first_run";         
    public static  String start = "phone_start";         
    public static  String esid = "phone_esid";              //esid
}
