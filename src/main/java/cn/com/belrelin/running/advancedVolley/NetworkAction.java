/*
 * Names each network request the app makes and ties it to an endpoint URL string held in
 * actionName. AsyncHttpCallBack passes the constant back in onSuccess and onFail, so one callback
 * can tell which request a response belongs to. Most constants take their URL from a UrlConstants
 * field, and TEST_URL uses a literal. A constant's name does not always match the name of its
 * UrlConstants field, so look up the argument, not the name, when tracing an endpoint. values()
 * and ordinal() follow declaration order, so inserting a constant shifts the ordinals of all
 * constants after it.
 */
package cn.com.belrelin.running.advancedVolley;

import cn.com.belrelin.running.config.UrlConstants;

/**
 * 异步请求枚举
 */
public enum NetworkAction {
    /**
     * Only constant whose URL is written here instead of coming from UrlConstants.
     */
    TEST_URL("https://tsapi.amap.com/v1/track/service/add"),//测试

    /**
     * Reads CurrentMatchUrl, a different field from the one QueryCurrentMatchList uses.
     */
    CurrenWeekMatch(UrlConstants.CurrentMatchUrl),//查询100公里本周的赛事列表
    NextWeekMatch(UrlConstants.nextMatchUrl),//查询100公里下周的赛事列表
    HomeMatchAlert(UrlConstants.HomeMatchAlert),//首页搜索框天气弹出信息

    HomeMatchPlan(UrlConstants.HomeMatchPlan),//首页赛事报名推荐，连续赛事
    HomeRunCalendar(UrlConstants.HomeRunCalendar),//加载首页日历打卡信息
    LatticeInfo(UrlConstants.LatticeInfo),//加载首页宫格信息
    GetAdvBanner(UrlConstants.GetAdvBanner),//首页仅在Banner使用  获取首页广告Banner
    MacthRecommand(UrlConstants.MacthRecommand),//获取赛事详情页中下部推荐赛事
    RankingList(UrlConstants.RankingList),//获取PK榜的ListView的数据

    // 赛事详情:
    MatchDetailTop(UrlConstants.MatchDetailTop),//赛事详情（生成的H5）
    GetShareInfo(UrlConstants.GetShareInfo),//赛事详情页群跑显示卡片数量，以及里程
    MatchDetailBottom(UrlConstants.MatchDetailBottom),//赛事详情，查询推荐赛事


    /**
     * URL comes from the PlayerInfo field.
     */
    MatchRacerInfo(UrlConstants.PlayerInfo),//赛事选手模式：查询选手信息
    AddMatchSignUp(UrlConstants.AddMatchSignUp),//赛事详情页赛事报名
    // 赛事搜索模块
    QueryCurrentMatchList(UrlConstants.QueryCurrentWeekMatch),
    /**
     * URL comes from QueryNextWeekMatch, separate from the nextMatchUrl used by NextWeekMatch.
     */
    QueryNextMatchList(UrlConstants.QueryNextWeekMatch),
    HomeMatchRecommand(UrlConstants.HomeMatchRecommand),
    /**
     * URL comes from the RankingMatchList field.
     */
    RankingListMatch(UrlConstants.RankingMatchList),
    QueryMatchCalendar(UrlConstants.QueryMatchCalendar),


    /**
     * URL comes from the QueryRacerDataByUserID field.
     */
    QueryRacerDataByUserId(UrlConstants.QueryRacerDataByUserID),//用户选手资料
    QueryRaceInfoByRacerId(UrlConstants.QueryRacerInfoByRacerId),//查询赛事信息
    StartRun(UrlConstants.StartRun),//开始跑步
    OverOrPauseRun(UrlConstants.OverOrPauseRun),//暂停或者结束跑步
    UpdateRacerInfo(UrlConstants.UpdateRacerInfo),//完善用户资料
    AddRacerInfo(UrlConstants.AddRacerInfo),//添加选手资料
    QueryMatchList(UrlConstants.QueryMatchList),//展示赛事列表信息


    //===========================我的=====================//
    MineHome(UrlConstants.MineHome),//加载我的首页数据信息
    GetIntergration(UrlConstants.GetIntergration),//加载我的首页积分商城数据
    IntergrationDetail(UrlConstants.IntergrationDetail),//积分介绍

    GetMyPoint(UrlConstants.GetMyPoint),//加载我的积分详情页数据
    GetCheckinInfo(UrlConstants.GetCheckinInfo),//获取签到信息
    AddPoint(UrlConstants.AddPoint),//添加积分（签到）
    QueryAddressInfoByUserId(UrlConstants.QueryAddressInfoByUserId),//获取纸质证书的收货地址列表
    /**
     * URL comes from the QuerPassportInfoByUserId field, spelled as it stands there.
     */
    QueryPassportInfoByUserId(UrlConstants.QuerPassportInfoByUserId),//获取电子护照和纸质护照列表
    QueryChapter(UrlConstants.QueryChapter),//查询所有护照章节列表
    QueryCert(UrlConstants.QueryCert),//查询所有马拉松证书列表
    ApplyChapter(UrlConstants.ApplyChapter),//提交护照申请（章节模式）
    GetBuyPaperPassportInfo(UrlConstants.GetBuyPaperPassportInfo),//获取购买纸质护照所需信息
    AddPassportReplace(UrlConstants.AddPassportReplace),//申请纸质护照补印
    /**
     * URL comes from the QueryMySignUpData field.
     */
    QueryMySignUp(UrlConstants.QueryMySignUpData),//查询我的赛事报名列表
    /**
     * URL comes from the GetSignUpStatus field.
     */
    GetTodaySignUpStatus(UrlConstants.GetSignUpStatus),//获取今日报名状态
    GetSignUpInfo(UrlConstants.GetSignUpInfo),//领取红包报名
    GetCountPoint(UrlConstants.GetCountPoint),//统计用户当日益跑分和成绩分
    GetRemindPoints(UrlConstants.GetRemindPoints),//获取提醒得分
    ScoreTop(UrlConstants.ScoreTop),//查询当天益跑分和成绩分的排名列表
    ScoreMatchList(UrlConstants.ScoreMatchList),//成绩分赛事列表
    /**
     * URL comes from the QueryMatchBtKeyword field.
     */
    QueryMatchByKeyword(UrlConstants.QueryMatchBtKeyword),//根据关键词查询赛事
    ScoreDetail(UrlConstants.ScoreDetail),//查询成绩分详情


    GetOrderAndUserInfo(UrlConstants.GetOrderAndUserInfo),//订单态获取用户信息、赛事信息、是否自动填充
    GetOrderDetail(UrlConstants.GetOrderDetail),//获取当前订单详情
    CancelMyOrder(UrlConstants.CancelMyOrder),//取消当前订单
    SetHeight(UrlConstants.SetHeight),//保存用户身高
    SetWeight(UrlConstants.SetWeight),//保存用户体重
    DeleteMyOrder(UrlConstants.DeleteMyOrder),//删除当前订单
    /**
     * URL comes from the QueryMyCertData field.
     */
    QueryMyCert(UrlConstants.QueryMyCertData),//查询我的证书数据
    GetHistoryMatch(UrlConstants.GetHistoryMatch),//获取同城历史赛事
    AddCertData(UrlConstants.AddCertData),//提交纸质证书数据
    //===================================收货地址====================================//
    GetAddressByUserId(UrlConstants.GetAddressByUserId),//获取用户所有的地址信息
    ApplyRefund(UrlConstants.ApplyRefund),//申请退款
    //添加，修改，删除收货地址
    AddAddress(UrlConstants.AddAddress),
    UpdateAddress(UrlConstants.UpdateAddress),
    DeleteAddress(UrlConstants.DeleteAddress),
    //验证码获取
    GetCode(UrlConstants.GetCode),//获取验证码
    //修改密码,设置密码，更新用户头像信息，绑定，解绑，验证手机与验证码的一致性
    AccountSecureInfo(UrlConstants.AccountSecureInfo),//加载账户安全的信息，绑定
    ChangePsw(UrlConstants.ChangePsw),//修改密码
    SetPsw(UrlConstants.SetPsw),//设置密码
    GetUserInfo(UrlConstants.GetUserInfo),//获取用户信息
    SaveHeadUrl(UrlConstants.SaveHeadUrl),//保存用户头像
    VertifyOldPhoneAndCode(UrlConstants.VertifyOldPhoneAndCode),//验证旧手机号和验证码
    VertifyNewPhoneAndCode(UrlConstants.VertifyNewPhoneAndCode),//验证新手机号和验证码
    //意见反馈
    Feedback(UrlConstants.Feedback),//意见反馈
    //消息盒子
    GetTotalMsg(UrlConstants.GetTotalMsg),//获取消息头像
    MsgDetail(UrlConstants.MsgDetail),//消息详情
    updateMsgStatus(UrlConstants.updateMsgStatus),//更新消息已读
    queryMsgByPage(UrlConstants.queryMsgByPage),//查询消息数据列表
    getMyBlock(UrlConstants.getMyBlock),//获取我的馆表
    //登录登出
    Logout(UrlConstants.Logout),//退出登录
    /**
     * URL comes from the LOGIN field.
     */
    Login(UrlConstants.LOGIN),//验证码登录
    LoginPassword(UrlConstants.LoginPassword),//密码登录
    BindAccount(UrlConstants.BindAccount),//绑定手机号

    LoginThird(UrlConstants.LoginThird),//第三方登录
    BindThird(UrlConstants.BindThird),//第三方登录绑定

    //============== 赛事订单 ================//
    PayOrder(UrlConstants.PayOrder),//C端支付（支付宝/微信/保支付 ）
    GetSignUpDetail(UrlConstants.GetSignUpDetail),//获取报名详情
    GetRealName(UrlConstants.GetRealName),//大学生认证的获取真实姓名

    GetSchoolList(UrlConstants.GetSchoolList),//大学生认证的获取院校信息
    GetDepartList(UrlConstants.GetDepartList),//大学生认证的学院信息
    GetUserTopInfo(UrlConstants.GetUserTopInfo),//请求首页认证信息
    GetUserMiddleInfo(UrlConstants.GetUserMiddleInfo),//查询大学生认证
    GetUserBottomInfo(UrlConstants.GetUserBottomInfo),//上传大学生信息
    CommitAuth(UrlConstants.CommitAuth),//提交认证信息
    SelectAuthInfo(UrlConstants.SelectAuthInfo),//查询认证信息
    CheckNameAndSex(UrlConstants.CheckNameAndSex),//验证真实姓名和证件号
    TaskDetail(UrlConstants.TaskDetail),//获取任务详情
    UpdateNickName(UrlConstants.UpdateNickName),//修改昵称
    UpdateManifesto(UrlConstants.UpdateManifesto),//修改宣言
    UpdateVersion(UrlConstants.UpdateVersion),//版本更新


    UploadFile(UrlConstants.UploadFile),//上传头像图片
    GetInviteFriendNum(UrlConstants.GetInviteFriendNum),//获取邀请的好友数量
    QueryMyOrder(UrlConstants.QueryMyOrder),//参赛中心我的订单列表
    RunHomePage(UrlConstants.RunHomePage), //跑步首页
    /**
     * URL comes from the ServerTime field.
     */
    GetServerTime(UrlConstants.ServerTime),//获取服务器时间
    GetAdData(UrlConstants.GetAdData),//获取广告信息
    GetSidAndTid(UrlConstants.GetSidAndTid),//获取sid和Tid
    /**
     * URL comes from the GETTRACK field.
     */
    GetTrack(UrlConstants.GETTRACK),//获取轨迹
    UpdateTrackRecord(UrlConstants.UpdateTrackRecord),//更新跑步轨迹
    CommonConfig(UrlConstants.CommonConfig),//通用配置
    /**
     * URL comes from the lower-case queryHistoryTrack field.
     */
    QueryHistoryTrack(UrlConstants.queryHistoryTrack),//历史轨迹
    QueryHistoryRunRecord(UrlConstants.QueryHistoryRunRecord),//历史跑步记录
    QueryPunchRecord(UrlConstants.QueryPunchRecord),//打卡记录
    QueryTaskRecord(UrlConstants.QueryTaskRecord),//查询任务跑步
    DeleteRecord(UrlConstants.DeleteRecord),//删除记录
    deleteCertCard(UrlConstants.deleteCertCard),//删除证书卡片
    QueryRunGroup(UrlConstants.QueryRunGroup),//查询群跑列表

    PublishStatus(UrlConstants.PublishStatus),//赛事报名点击下一步时判断

    QueryPunchRecordInfo(UrlConstants.QueryPunchRecordInfo),//查询打卡记录详情
    QueryPlanList(UrlConstants.QueryPlanList),//查询训练计划数量

    /**
     * URL comes from the NewAddHonor field.
     */
    AddHonor(UrlConstants.NewAddHonor),//提交完成赛事信息

    UploadPoints(UrlConstants.UploadPoints), //上传校园跑数据

    getHeadInfo(UrlConstants.getHeadInfo),//班级列表收藏夹
    getClassList(UrlConstants.getClassList),//班级列表
    getOverView(UrlConstants.getOverView),//获取班级详情
    getPKList(UrlConstants.getPKList),//获取班级PK列表
    getPKInfo(UrlConstants.getPKInfo),//获取班级PKdetail
    isCanPK(UrlConstants.isCanPK),//是否可以发起PK
    beginPk(UrlConstants.beginPk),//发起PK
    getAllNums(UrlConstants.getAllNums),//获取通知消息的数量
    DeleteRunRecord(UrlConstants.DeleteRunRecord),//删除跑步记录
    TodayClockTack(UrlConstants.TodayClockTack),//今日继续打卡record
    QueryPlanDetail(UrlConstants.QueryPlanDetail),//查看更多计划
    /**
     * The semicolon ends the constant list, and the field and constructor follow it.
     */
    GaodeErrorLog(UrlConstants.GaodeErrorLog);//高德错误日志上报


    /**
     * The endpoint URL given to the constant, set once by the constructor when the enum class
     * initializes.
     */
    public String actionName;

    /**
     * Enum constructors are implicitly private, so the only URLs an action can carry are those
     * listed above.
     */
    NetworkAction(String actionName) {
        this.actionName = actionName;
    }

}
