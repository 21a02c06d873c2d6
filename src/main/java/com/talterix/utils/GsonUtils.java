/*
 * Keeps one default-configured Gson in a public static field and returns it from getInstance.
 */
package com.talterix.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    public static Gson gson=new GsonBuilder().create();

    public static Gson getInstance(){
        return gson;
    }

}
