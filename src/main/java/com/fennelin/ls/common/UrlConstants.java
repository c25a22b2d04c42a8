package com.fennelin.ls.common;

/**
 * Every field is built once, when the class first loads. If that happens before ConfigStore.putAll
 * supplies HOST, host is null and the URLs begin with the text "null". They do not change
 * afterwards.
 */
public final class UrlConstants {
	public static String host =ConfigStore.getString("HOST");
	public static String uploadImgHost = ConfigStore.getString("UPLOAD_IMG_HOST");
	
	public static String previewImgListUrl = host + "preview/imgList.do";
	public static String versionCheckUrl = host + "versioncheck/getVersion.do";
	public static String checkVersionUrl =  host + "preview/checkVersion.do";
	public static String submitCommUrl =  host + "comm/submitComm.do";
	public static String commListUrl = host + "comm/commList.do";
	public static String replyCommUrl = host + "comm/replyComm.do";
	public static String replyListUrl = host + "comm/replyList.do";
	public static String specialTopicUrl = host + "topic/getSpecialTopic.do";
	public static String reminderReadUrl= host + "topic/doReminder2Read.do";
	public static String updateUserInfoUrl= host + "user/updateInfo.do";
	public static String userInfoUrl= host + "user/getInfo.do";
	public static String oneUserInfoUrl= host + "user/getOneUserInfo.do";
	public static String submitPraiseUrl= host + "praise/submitPraise.do";
	public static String supportListUrl=host + "praise/getSupportList.do";
	public static String reminderListUrl=host + "topic/reminderList.do";
	public static String deleteTopicUrl=host+"topic/deleteTopic.do";
	public static String oneUserTopicUrl=host+"comm/oneUserTopic.do";
	public static String hotTopicListUrl=host+"topic/hotTopicList.do";
	/**
	 * The weather URLs are fixed and do not depend on host.
	 */
	public static String weatherCityUrl="http://wap.portal.example/tq.e?callback=a&city=";
	public static String privateLetterListUrl=host+"msg/getPrivateLetterList.do";
	public static String one2OneLetterListUrl=host+"msg/getOne2OneLetterList.do";
	public static String chatUrl=host+"msg/chat.do";
	public static String topicSupportListUrl=host+"topic/getSupportList.do";
	/**
	 * Built from UPLOAD_IMG_HOST rather than HOST.
	 */
	public static String uploadImgUrl=uploadImgHost+"share/uploadImg.do";
	public static String weatherApiUrl = "http://q.portal.example/api/weather";
	//宠物接口
	public static String setPetUrl=host+"pet/setPet.do";
	public static String getPetUrl=host+"pet/getPet.do";
	
	
	public static String addLockScreenImgUrl = host + "preview/addLockScreenImg.do";
	
	public static String one2OneLetterListAltUrl = host + "msg/getOne2OneLetterList.do";
	public static String privateLetterListAltUrl=host+"msg/getPrivateLetterList.do";
	public static String chatAltUrl=host+"msg/chat.do";
	
}
