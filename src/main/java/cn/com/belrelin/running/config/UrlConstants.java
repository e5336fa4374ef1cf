/*
 * Builds the server endpoint and web page addresses the app uses as public static strings, each
 * joined once when the class is initialized from a single root read from the application's
 * meta-data. That root feeds three prefixes: MainUrl (root plus /readygo) for most mobile API
 * calls, baseUrl (root plus /readygowechat) for the PK and run group calls, and ExtraMainUrl (the
 * bare root) for share and terms pages. Java runs static initializers in textual order, so each
 * prefix sits above the fields that use it. A few addresses are absolute and do not depend on the
 * root. The share templates hold String.format placeholders for the caller to fill.
 */
package cn.com.belrelin.running.config;

import cn.com.belrelin.running.utils.MyUtils;

/**
 * Holds only static fields and no methods, so every address is ready as soon as any field is first
 * read. The fields are not final: assigning RootUrl or MainUrl later does not rebuild strings
 * already joined from them.
 */
public class UrlConstants {

    /**
     * Read once, during class initialization, by passing the application context from
     * APPApplication, the meta-data key "MainUrl" and a default of "" to
     * MyUtils.getAppMetaDataBoolean. If that call returns "", every address below that uses it
     * becomes a bare path, for example MainUrl becomes "/readygo".
     */
    public static String RootUrl = MyUtils.getAppMetaDataBoolean(
            APPApplication.getMyApplicationContext(), "MainUrl", "");

    //接口主域名
    public static String MainUrl = RootUrl + "/readygo";

    /**
     * Holds the same value as RootUrl and is the prefix for the share templates and terms pages.
     * For example, String.format(shareMatch, 12, 3) fills %1$d and %2$d and gives RootUrl +
     * "/share/#/race/12/3". sharePassport uses %1$s, so it takes a string argument instead.
     */
    public static String ExtraMainUrl = RootUrl;

    /**
     * Prefix for the PK, run group and concern count endpoints further down, which sit under
     * /readygowechat instead of /readygo.
     */
    public static String baseUrl = RootUrl + "/readygowechat";
    //分享页面主域名
    public static String pageUrl = RootUrl + "/share/taroh5/";

    /**
     * A plain mutable flag that starts as true. It is not derived from the root and not read
     * anywhere in this class.
     */
    public static boolean isDisplaySchool = true;

    /**
     * LOGIN and LoginPassword both sit under loginController but are separate endpoints. The
     * password variant goes to passwordLogin.
     */
    public static String LOGIN = MainUrl + "/mobile/loginController/login";

    public static String LoginPassword = MainUrl + "/mobile/loginController/passwordLogin";
    /**
     * 本周赛事
     */
    public static String CurrentMatchUrl = MainUrl + "/mobile/matchController/currentWeekMatch";

    /**
     * Counterpart of CurrentMatchUrl for the following week. QueryCurrentWeekMatch and
     * QueryNextWeekMatch are the separate list variants of these two.
     */
    public static String nextMatchUrl = MainUrl + "/mobile/matchController/nextWeekMatch";

    /**
     * 首页比赛推荐
     */
    public static String HomeMatchRecommand = MainUrl + "/mobile/homePageController/matchRecommendation";
    /**
     * 消息提醒
     */
    public static String HomeMatchAlert = MainUrl + "/mobile/homePageController/getMatchAlert";
    /**
     * 日程安排
     */
    public static String HomeMatchPlan = MainUrl + "/mobile/queryTodayPlan";
    /**
     * The lattice and banner endpoints both sit under homePageController, next to the
     * recommendation and alert endpoints above.
     */
    public static String LatticeInfo = MainUrl + "/mobile/homePageController/getLatticeInfo";
    /**
     * Advertising banner endpoint. The splash ad comes from a different address, GetAdData, under
     * the same controller.
     */
    public static String GetAdvBanner = MainUrl + "/mobile/homePageController/getAdvBanner";

    /**
     * Under matchController, which makes it a different endpoint from HomeMatchRecommand, which
     * sits under homePageController.
     */
    public static String MacthRecommand = MainUrl + "/mobile/matchController/matchRecommendation";
    /**
     * Resolves to the same string as RankingMatchList, so either field reaches the same endpoint.
     */
    public static String RankingList = MainUrl + "/mobile/matchController/rankingList";
    /**
     * The match detail is split into two calls that differ only in the trailing segment: upper
     * here and lower in MatchDetailBottom.
     */
    public static String MatchDetailTop = MainUrl + "/mobile/SignUpController/queryMatchDetail/upper";

    public static String GetShareInfo = MainUrl + "/mobile/shareInfo";

    public static String MatchDetailBottom = MainUrl + "/mobile/SignUpController/queryMatchDetail/lower";
    /**
     * Same path as QueryRacerDataByUserID, so the two fields hold equal strings.
     */
    public static String PlayerInfo = MainUrl + "/mobile/SignUpController/matchReport/get/player/info";
    public static String AddMatchSignUp = MainUrl + "/mobile/SignUpController/matchReport/user/enter/data";
    public static String QueryCurrentWeekMatch = MainUrl + "/mobile/matchController/currentWeekMatchList";
    public static String QueryNextWeekMatch = MainUrl + "/mobile/matchController/nextWeekMatchList";
    public static String QueryMatchBtKeyword = MainUrl + "/mobile/matchController/queryMatch";
    public static String RankingMatchList = MainUrl + "/mobile/matchController/rankingList";
    public static String QueryMatchCalendar = MainUrl + "/mobile/matchController/queryMatchCalendar";
    /**
     * Duplicates PlayerInfo. Changing one field does not change the other, so both must be kept in
     * step.
     */
    public static String QueryRacerDataByUserID = MainUrl + "/mobile/SignUpController/matchReport/get/player/info";

    /**
     * Ends in player/data instead of player/info, so it is a different endpoint from PlayerInfo.
     */
    public static String QueryRacerInfoByRacerId = MainUrl + "/mobile/SignUpController/matchReport/get/player/data";

    public static String UpdateRacerInfo = MainUrl + "/mobile/SignUpController/matchReport/update/palyer/info";

    /**
     * A run record is created here. Stopping or pausing it goes to OverOrPauseRun, and later
     * record changes go to UpdateTrackRecord.
     */
    public static String StartRun = MainUrl + "/mobile/run/addRunRecord";

    public static String OverOrPauseRun = MainUrl + "/mobile/endRun";

    public static String AddRacerInfo = MainUrl + "/mobile/SignUpController/matchReport/add/player/info";

    public static String QueryMatchList = MainUrl + "/mobile/matchController/queryMatchList";

    public static String UploadFile = MainUrl + "/mobile/SignUpController/upload/file";

    public static String MineHome = MainUrl + "/mobile/myHomePageController/myHomePage";

    public static String GetIntergration = MainUrl + "/mobile/userPointController/getPointTask";

    public static String IntergrationDetail = MainUrl + "/mobile/userPointController/getMyPointsDetail";

    public static String GetMyPoint = MainUrl + "/mobile/userPointController/getMyPoints";
    public static String GetCheckinInfo = MainUrl + "/mobile/userPointController/getSingInfoByWeek";

    public static String AddPoint = MainUrl + "/mobile/userPointController/addPoint";
    /**
     * Equal to GetAddressByUserId. Both fields are built from the identical path string.
     */
    public static String QueryAddressInfoByUserId = MainUrl + "/mobile/SettingController/get/receive/addr/data";

    public static String QuerPassportInfoByUserId = MainUrl + "/mobile/passportController/getPassportByUserId";

    public static String QueryChapter = MainUrl + "/mobile/queryChapter";

    public static String QueryCert = MainUrl + "/mobile/honorCertificate/getHonorCertificateByUserId";

    public static String ApplyChapter = MainUrl + "/mobile/applyChapter";

    public static String GetBuyPaperPassportInfo = MainUrl + "/mobile/passportController/getEnabledPaperPassport";

    public static String AddPassportReplace = MainUrl + "/mobile/passportController/addPassportReplce";

    public static String QueryMySignUpData = MainUrl + "/mobile/mySignUpController/queryMySignUp";

    public static String GetSignUpStatus = MainUrl + "/mobile/userPointController/getSigToday";

    public static String GetSignUpInfo = MainUrl + "/mobile/userPointController/getSignInDetail";

    public static String QueryMyOrder = MainUrl + "/mobile/myOrderController/queryOrder";

    public static String GetCountPoint = MainUrl + "/mobile/userPointController/getCountPoint";

    public static String GetRemindPoints = MainUrl + "/mobile/userPointController/getRemindByUserId";

    public static String ScoreTop = MainUrl + "/mobile/MatchScoreStatisticsController/get/score/top/data";

    public static String ScoreMatchList = MainUrl + "/mobile/MatchScoreStatisticsController/get/all/finish/match/data";

    public static String ScoreDetail = MainUrl + "/mobile/MatchScoreStatisticsController/get/match/score/detail/data";

    public static String CancelMyOrder = MainUrl + "/mobile/myOrderController/cancel";

    public static String SetHeight = MainUrl + "/mobile/SettingController/set/self/height";

    public static String SetWeight = MainUrl + "/mobile/SettingController/set/self/weight";

    public static String DeleteMyOrder = MainUrl + "/mobile/myOrderController/deleteOrder";
    public static String GetOrderAndUserInfo = MainUrl + "/mobile/myOrderController/getUserByOrderId";

    public static String GetOrderDetail = MainUrl + "/mobile/myOrderController/detailByOrderId";

    public static String QueryMyCertData = MainUrl + "/mobile/MyCertificateController/queryMyCertificate";

    public static String GetHistoryMatch = MainUrl + "/mobile/MyCertificateController/get/match/history";

    public static String AddCertData = MainUrl + "/mobile/MyCertificateController/uoload/certificate/data";

    /**
     * Second field with the same address as QueryAddressInfoByUserId. The add, update and delete
     * calls that follow use sibling paths under SettingController.
     */
    public static String GetAddressByUserId = MainUrl + "/mobile/SettingController/get/receive/addr/data";

    public static String ApplyRefund = MainUrl + "/mobile/myOrderController/refund";

    public static String UpdateAddress = MainUrl + "/mobile/SettingController/update/receive/addr/data";

    public static String AddAddress = MainUrl + "/mobile/SettingController/add/receive/addr/data";

    public static String DeleteAddress = MainUrl + "/mobile/SettingController/delet/receive/addr/data";

    /**
     * The two AccountSecurityController paths share the set/pass prefix. One ends in send/code and
     * the other, ChangePsw, ends in verification/code.
     */
    public static String GetCode = MainUrl + "/mobile/AccountSecurityController/set/pass/send/code";

    public static String AccountSecureInfo = MainUrl + "/mobile/AccountSecurityController/get/acount/data";

    public static String ChangePsw = MainUrl + "/mobile/AccountSecurityController/set/pass/verification/code";

    public static String SetPsw = MainUrl + "/mobile/AccountSecurityController/setPassword";

    public static String GetUserInfo = MainUrl + "/mobile/SettingController/get/self/data";

    public static String SaveHeadUrl = MainUrl + "/mobile/SettingController/update/nickImg";

    /**
     * The old-phone and new-phone verification paths differ only by the "new" segment, which
     * selects the number being checked.
     */
    public static String VertifyOldPhoneAndCode = MainUrl + "/mobile/AccountSecurityController/set/phone/num/verification";

    public static String VertifyNewPhoneAndCode = MainUrl + "/mobile/AccountSecurityController/set/new/phone/num/verification";

    public static String Feedback = MainUrl + "/mobile/SettingController/upload/feed/back";

    public static String GetTotalMsg = MainUrl + "/mobile/queryMessageList";

    public static String updateMsgStatus = MainUrl + "/mobile/updateMessageStatus";

    public static String queryMsgByPage = MainUrl + "/mobile/queryMessageByPage";

    public static String getMyBlock = MainUrl + "/mobile/queryBlockChain";

    public static String MsgDetail = MainUrl + "/mobile/MessageController/get/message/detail";

    //手机端退出登录
    public static String Logout = MainUrl + "/mobile/loginController/loginOut";
    public static String GetSignUpDetail = MainUrl + "/mobile/mySignUpController/queryMysignUpDetail";

    public static String GetRealName = MainUrl + "/mobile/SettingController/real/name/authentication";

    public static String GetSchoolList = MainUrl + "/mobile/CollegeController/get/all/college/info";

    public static String GetDepartList = MainUrl + "/mobile/CollegeController/get/all/dept/data";

    //高校认证
    public static String CommitAuth = MainUrl + "/mobile/CollegeController/check/data";

    public static String SelectAuthInfo = MainUrl + "/mobile/CollegeController/get/back/data";

    //判断身份证是否已进行实名认证
    public static String CheckNameAndSex = MainUrl + "/mobile/CollegeController/get/name/sex";

    //打卡详情
    public static String TaskDetail = MainUrl + "/mobile/CollegeController/get/run/task/detail";

    //打卡首页记录
    public static String QueryTaskRecord = MainUrl + "/mobile/CollegeController/get/run/task/data/pass";

    //高校打卡首页用户数据
    public static String GetUserTopInfo = MainUrl + "/mobile/CollegeController/get/user/data";

    //高校打卡首页日历等
    public static String GetUserMiddleInfo = MainUrl + "/mobile/CollegeController/get/task/over/veiw";

    //高校打卡首页用户打卡记录
    public static String GetUserBottomInfo = MainUrl + "/mobile/CollegeController/get/run/task/detail/user";

    //高校认证修改用户昵称
    public static String UpdateNickName = MainUrl + "/mobile/SettingController/get/about/updateNickName";

    //高校认证中修改个人宣言
    public static String UpdateManifesto = MainUrl + "/mobile/SettingController/get/about/updateDeclaration";

    /**
     * The version check path is specific to Android, under appVersion.
     */
    public static String UpdateVersion = MainUrl + "/mobile/appVersion/getVersionInAndroid";

    //第三方登录
    public static String LoginThird = MainUrl + "/mobile/loginController/third/party/login";

    //第三方绑定接口
    public static String BindThird = MainUrl + "/mobile/loginController/third/party/bind";

    //手机号绑定
    public static String BindAccount = MainUrl + "/mobile/loginController/third/party/bind/phone";

    /**
     * Sits under a common controller rather than myOrderController, unlike the other order
     * endpoints.
     */
    public static String PayOrder = MainUrl + "/mobile/common/validatePayOrder";

    //邀请好友获取数量
    public static String GetInviteFriendNum = MainUrl + "/mobile/invitationController/getInvitationNum";

    //约跑首页
    public static String RunHomePage = MainUrl + "/mobile/run/runHomePage";

    //获取系统时间
    public static String ServerTime = MainUrl + "/mobile/myOrderController/getCurrentDate";

    //获取开屏广告
    public static String GetAdData = MainUrl + "/mobile/homePageController/getStartPage";

    //获取trackId和tid
    public static String GetSidAndTid = MainUrl + "/mobile/training/terminal/queryTerminal";

    //高德猎鹰轨迹点上传地址
    public static String GETTRACK = "https://tsapi.amap.com/v1/track/trace/add";

    //更新本地的数据,更新数据
    public static String UpdateTrackRecord = MainUrl + "/mobile/run/updateRunRecord";

    /**
     * A single config endpoint under getConfig. The keys to look up are not part of the path.
     */
    public static String CommonConfig = MainUrl + "/mobile/getConfig/value";

    public static String QueryHistoryRunRecord = MainUrl + "/mobile/run/queryHistoryRunRecord";

    public static String queryHistoryTrack = MainUrl + "/mobile/run/queryHistoryTrack";

    public static String deleteCertCard = MainUrl + "/mobile/MyCertificateController/deleteMyCertificate";

    public static String HomeRunCalendar = MainUrl + "/mobile/get/calendar";

    /**
     * First of the baseUrl endpoints. Everything from here down to getClassList resolves under
     * /readygowechat rather than /readygo.
     */
    public static String getHeadInfo = baseUrl + "/mobile/RgsPKController/get/PK/top";

    public static String getOverView = baseUrl + "/mobile/RgsPKController/get/PK/overview";

    public static String getPKList = baseUrl + "/mobile/RgsPKController/get/PK/list";

    public static String getPKInfo = baseUrl + "/mobile/RgsPKController/get/pk/result";

    /**
     * isCanPK and beginPk are separate endpoints: one ends in isCanPK and the other in
     * determine/PK, both under RgsPKController.
     */
    public static String isCanPK = baseUrl + "/mobile/RgsPKController/isCanPK";

    public static String beginPk = baseUrl + "/mobile/RgsPKController/determine/PK";

    public static String QueryRunGroup = baseUrl + "/mobile/rgsUserClock/getMyJoinRungroup";

    public static String QueryPunchRecord = baseUrl + "/mobile/rgsUserClock/findUserClockList";

    public static String QueryPunchRecordInfo = baseUrl + "/mobile/rgsUserClock/countUserClock";

    public static String DeleteRecord = baseUrl + "/mobile/rgsUserClock/updateUserClockDelete";

    public static String PublishStatus = baseUrl + "/mobile/rgsUserClock/addUserRunClock";

    /**
     * Uses baseUrl even though it sits under ConcernPersonController, not a PK or run group
     * controller.
     */
    public static String getAllNums = baseUrl + "/mobile/ConcernPersonController/get/concern/num";

    public static String getClassList = baseUrl + "/mobile/RgsPKController/get/level/list";

    //分享到微信二维码的链接
    //比赛详情
    public static String shareMatch = ExtraMainUrl + "/share/#/race/%1$d/%2$d";

    //成绩分享
    public static String shareScore = ExtraMainUrl + "/share/#/score/%1$d";
    //护照分享
    public static String sharePassport = ExtraMainUrl + "/share/#/passport/%1$s";
    //证书分享
    public static String shareCert = ExtraMainUrl + "/share/#/cert/%1$d";
    //邀请码

    public static String shareInvite = "" + ExtraMainUrl;
    /**
     * The terms pages are static HTML files under ExtraMainUrl/terms and carry no placeholders.
     */
    public static String loginUrl = ExtraMainUrl + "/terms/login.html";

    public static String insuranceUrl = ExtraMainUrl + "/terms/safety.html";

    public static String riskUrl = ExtraMainUrl + "/terms/risk.html";
    public static String blockUrl = ExtraMainUrl + "/terms/blockchain.html";
    public static String privacyUrl = ExtraMainUrl + "/terms/privacy.html";

    /**
     * The hash route points into a web app path under /share/weapp, unlike the /share/# routes
     * used by the share templates.
     */
    public static String pkAgreementUrls = ExtraMainUrl + "/share/weapp/#/pages/runGroup/create/rule/index";

    /**
     * This address and serviceUrl are absolute, so changing RootUrl does not affect them.
     */
    public static String AITrain = "https://portal.example/aitrainer/index.html";

    public static String serviceUrl = "https://portal.example/faqbot/index.html";

    /**
     * The plan list and plan detail endpoints share the MainUrl /mobile prefix with no controller
     * segment.
     */
    public static String QueryPlanList = MainUrl + "/mobile/queryPlanList";

    public static String QueryPlanDetail = MainUrl + "/mobile/queryPlanDetail";
    //人脸比对接口
    public static String faceCompareUrl = MainUrl + "/mobile/loginController/faceAiLogin";
    //身份证插卡人脸比对
    public static String idComparison = MainUrl + "/mobile/loginController/idComparisionV6";
    /**
     * Writes a certificate. QueryCert reads from the same honorCertificate controller.
     */
    public static String NewAddHonor = MainUrl + "/mobile/honorCertificate/addHonorCertificate";
    /**
     * Adds trace data under the run controller and is separate from the run record endpoints
     * StartRun and UpdateTrackRecord.
     */
    public static String UploadPoints = MainUrl + "/mobile/run/addUserTraceData";

    /**
     * Ends with "?", so callers append query parameters directly, for example pkUrls + "a=1" gives
     * RootUrl + "/share/page/map.html?a=1".
     */
    public static String pkUrls = ExtraMainUrl + "/share/page/map.html?";

    /**
     * Deletes a run record. The path sits under the same /mobile/run prefix as the other run
     * endpoints.
     */
    public static String DeleteRunRecord = MainUrl + "/mobile/run/delect/record";

    /**
     * Sits with the other CollegeController task endpoints but ends in now/run/task.
     */
    public static String TodayClockTack = MainUrl + "/mobile/CollegeController/get/now/run/task";

    /**
     * A logging endpoint under the run controller, built from MainUrl like the other run
     * addresses.
     */
    public static String GaodeErrorLog = MainUrl + "/mobile/run/phone/log";

}
