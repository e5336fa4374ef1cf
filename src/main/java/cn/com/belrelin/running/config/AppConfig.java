package cn.com.belrelin.running.config;

public class AppConfig {
    //验证码长度
    public static final int VertifyLength = 6;
    //赛事日历前后各显示的月数
    public static final int MaxMonth = 6;
}
