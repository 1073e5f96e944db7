/*
 * Appends four strings, in argument order, to a StringBuilder the caller supplies.
 */
package cn.com.elrotor.loginutil.bean;

final public class StringAppendUtil {
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a); sb.append(b); sb.append(c); sb.append(d);
    }
}
