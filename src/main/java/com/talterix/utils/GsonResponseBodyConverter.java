/*
 * Acts as a Retrofit converter that reads the whole response body as a string and checks its
 * "state" field before parsing. A state of -1 raises UserNoLoginException with the server's "msg".
 * Any other state lets Gson parse the string into the requested type. A failed body read becomes
 * ResultErrorException, and malformed or mismatched JSON becomes JsonErrorException, which
 * DealError.deal shows as a toast.
 */
package com.talterix.utils;

import com.talterix.exception.JsonErrorException;
import com.talterix.exception.ResultErrorException;
import com.talterix.exception.UserNoLoginException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws RuntimeException {
        // 读取服务器返回的json字符串
        String resultResponse;
        try {
            // string() reads the body once, so the same text is reused below for both the state
            // check and the Gson parse.
            resultResponse = value.string();
        } catch (Exception e) {
            // 抛出自定义的ResultErrorException异常,并告知错误原因
            throw new ResultErrorException("请求出错");
        }

        System.err.print(resultResponse);
        try {
            JSONObject jo=new JSONObject(resultResponse);
            // getInt throws JSONException when "state" is missing or not a number, so such replies
            // end up as JsonErrorException rather than being parsed.
            if(jo.getInt("state")==-1){
                throw new UserNoLoginException(jo.getString("msg"));
            }
            return gson.fromJson(resultResponse,type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // 抛出json解析的错误,并告知错误原因
            throw new JsonErrorException("数据格式不正确");
        } catch (JSONException e) {
            throw new JsonErrorException("数据格式不正确");
        }
    }
}
