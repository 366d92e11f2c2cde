/*
 * Builds small HTML snippets that colour parts of a label, and adds strike-through to a TextView.
 * Each colouring method joins its arguments inside font tags with fixed colours, and the caller
 * renders the string as HTML before setting it on a view.
 */
package com.evririx.qyoa.util;

import android.graphics.Paint;
import android.widget.TextView;

public class DisposeTextViewUtils {

    public static void disposeTextCenterLine(TextView textView) {

        // ORs the strike-through bit into the current paint flags so flags already set stay on;
        // setting the flag alone would clear them.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

     public static String disposeBehindGray59(String text1, String text2){

         // Arguments are inserted without HTML escaping, so a '<' or '&' in the text is read as
         // markup. The trailing space is part of the result.
         return "<font color=\"#c7c7c7\">"+text1+"</font> <font color=\"#595959\">"+ text2 +"</font> ";
    }

    public static String disposeCenterBlueBehindGray7f(String text1, String text2, String text3){

        return text1+"<font color=\"#0972E7\">"+text2+"</font><font color=\"#7f7f7f\">"+ text3 +"</font>";
    }

    public static String disposeCenterBlueBehindGray50(String text1, String text2, String text3){

        return text1+"<font color=\"#0972E7\">"+text2+"</font><font color=\"#505050\">"+ text3 +"</font>";
    }

    public static String disposeCenterRedBehindGray7f(String text1, String text2, String text3){

        return text1+"<font color=\"#FF4343\">"+text2+"</font><font color=\"#7f7f7f\">"+ text3 +"</font>";
    }

    public static String disposeCenterOrangeBehindGray66(String text1, String text2){

        // Takes only two arguments: the third coloured segment is a fixed literal, not caller
        // text.
        return text1+"<font color=\"#FF963E\">"+text2+"</font><font color=\"#666666\">件</font>";
    }

    public static String disposeBehindGray7f(String text1, String text2){
        return text1+"<font color=\"#7f7f7f\">"+text2+"</font>";
    }

    public static String disposeBehindBlack33(String text1, String text2){
        return text1+"<font color=\"#333333\">"+text2+"</font>";
    }

    public static String disposeBehindRed43(String text1, String text2){
        return text1+"<font color=\"#FF4343\">"+text2+"</font>";
    }

    public static String disposeBehindRed52(String text1, String text2){
        return text1+"<font color=\"#ff2d52\">"+text2+"</font>";
    }

    public static String disposeBehindOrange49(String text1, String text2){
        return text1+"<font color=\"#FFAF49\">"+text2+"</font>";
    }

    public static String disposeBehindGray50(String text1, String text2){
        return text1+"<font color=\"#505050\">"+text2+"</font>";
    }

}
