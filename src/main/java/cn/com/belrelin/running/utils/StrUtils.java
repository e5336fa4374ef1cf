/*
 * Returns the first ten characters of str and throws StringIndexOutOfBoundsException when str is
 * shorter than ten.
 */
package cn.com.belrelin.running.utils;

public class StrUtils {
    public static String splieStrBtIndex(int startIndex,int endIndex,String str){
        String endStr = str.substring(0, 10);

        return endStr;
    }
}
