/*
 * Turns failures from network calls into user feedback. It first picks one exception out of the
 * cause chain, then branches on its type. An HTTP error shows a retry toast only for a fixed set
 * of status codes. A JSON error shows a network-problem toast, and an API-access error shows its
 * own message. A not-logged-in error shows its message and then opens the login screen. Any other
 * type is only printed.
 */
package com.talterix.utils;

import android.content.Intent;

import com.talterix.app.App;
import com.talterix.exception.AccessApiException;
import com.talterix.exception.JsonErrorException;
import com.talterix.exception.UserNoLoginException;
import com.talterix.ui.main.LoginActivity;

import retrofit2.adapter.rxjava.HttpException;

public class DealError {

    //Api异常
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    //服务器异常
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;



    public static void deal(Throwable throwable){

        // 取异常链中最后一个带有cause的异常(没有cause时即为自身)
        Throwable target = throwable;
        // Example: for a chain A caused by B caused by C, target becomes A and then B, and the
        // loop stops once throwable is C, so target is B and C itself is never checked.
        while(throwable.getCause()!=null){
            target = throwable;
            throwable=throwable.getCause();
        }

        //不同的异常 做不同的处理 (网络异常 登录错误 接口调用错误 json数据错误)
        if(target instanceof HttpException){
            target.printStackTrace();
            HttpException error= (HttpException) target;
            // Status codes outside the listed cases fall through to default and give the user no
            // message at all.
            switch (error.code()) {

                case UNAUTHORIZED:
                case REQUEST_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case FORBIDDEN:
                case NOT_FOUND:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                    ToastUtils.showShort("请稍后再试,code = "+error.code());
                    break;
                default:
                    break;

            }

        }else if(target instanceof JsonErrorException){
            target.printStackTrace();
            ToastUtils.showShort("网络出现问题,请稍后再试");
        }else if(target instanceof UserNoLoginException){
            ToastUtils.showShort(target.getMessage());
            Intent intent = new Intent(App.getInstance(), LoginActivity.class);
            // The activity is started from the application object rather than an Activity, and
            // Android requires NEW_TASK in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }else if(target instanceof AccessApiException){
            ToastUtils.showShort(target.getMessage());
        }else{
            target.printStackTrace();
        }

    }
}
