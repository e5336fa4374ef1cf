/*
 * Formats a count of seconds as an hh:mm:ss string, padding each field to at least two digits.
 */
package cn.com.belrelin.running.utils;

public class TimerUtils {
    public static String getTime(int time){
        String runTime="";
        // Under a minute only the seconds field varies: 7 gives 00:00:07 and 42 gives 00:00:42.
        if(time < 10){
            runTime = "00:00:0"+time;
        }else if(time < 60){
            runTime = "00:00:"+time;
        }else if(time < 3600){
            // Splits the value into whole minutes and leftover seconds: 754 gives m=12 and s=34,
            // so 00:12:34.
            int m = time/60;
            int s = time - m*60;
            if(m<10){
                if(s<10){
                    runTime = "00:0"+m+":0"+s;
                }else{
                    runTime = "00:0"+m+":"+s;
                }
            }else{
                if(s<10){
                    runTime = "00:"+m+":0"+s;
                }else{
                    runTime = "00:"+m+":"+s;
                }
            }
        }else{
            // Hours have no upper cap: 3725 gives h=1, m=(3725-3600)/60=2 and s=5, formatted as
            // 01:02:05, while 360000 gives 100:00:00.
            int h = time/3600;
            int m = (time - h*3600)/60;
            int s = time - h*3600 - m*60;
            // Each nested branch prefixes a 0 to any field below 10 so that it shows two digits;
            // hours of 10 or more are printed as they are.
            if(h<10){
                if(m<10){
                    if(s<10){
                        runTime = "0"+h+":0"+m+":0"+s;
                    }else{
                        runTime = "0"+h+":0"+m+":"+s;
                    }
                }else{
                    if(s<10){
                        runTime = "0"+h+":"+m+":0"+s;
                    }else{
                        runTime = "0"+h+":"+m+":"+s;
                    }
                }
            }else{
                if(m<10){
                    if(s<10){
                        runTime = h+":0"+m+":0"+s;
                    }else{
                        runTime = h+":0"+m+":"+s;
                    }
                }else{
                    if(s<10){
                        runTime = h+":"+m+":0"+s;
                    }else{
                        runTime = h+":"+m+":"+s;
                    }
                }
            }
        }
        return runTime;
    }

}
