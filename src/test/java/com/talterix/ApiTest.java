/*
 * Calls the backend through the app's Api directly and checks the response handling. It covers
 * paging of a list, the refusal of a call that needs a login until one is made, and the failure
 * path. In that path, ResponseConverterFactory turns bad bodies into exceptions, and
 * DealError.deal turns each exception into a toast or into opening the login screen.
 */
package com.talterix;

import com.google.gson.reflect.TypeToken;
import com.talterix.bean.Coupon;
import com.talterix.bean.Data;
import com.talterix.bean.PageData;
import com.talterix.bean.User;
import com.talterix.exception.JsonErrorException;
import com.talterix.exception.UserNoLoginException;
import com.talterix.ui.main.LoginActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ResponseConverterFactory;

import org.junit.Test;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ApiTest extends AppTest {
    @Test
    public void pagedListPagesThroughTheStore() {
        PageData<Coupon> first = api().coupons("1").toBlocking().first().getData();
        PageData<Coupon> second = api().coupons("2").toBlocking().first().getData();
        // The first page must have at least one page after it, hold four coupons, and start with a
        // different coupon than page 2.
        assertTrue(first.getTotalPage() >= 2);
        assertEquals(4, first.getList().size());
        assertNotEquals(first.getList().get(0).getId(), second.getList().get(0).getId());
    }

    @Test
    public void loginGatedCallIsRefusedUntilLoggedIn() {
        try {
            // setUpApp has logged out, so this call must throw rather than return data.
            api().userInfo("").toBlocking().first();
            fail();
        } catch (UserNoLoginException e) {
            assertEquals("请登录", e.getMessage());
        }
        User me = login();
        Data<User> data = api().userInfo("").toBlocking().first();
        assertEquals(1, data.getState());
        assertEquals(me.getUid(), data.getData().getUid());
    }

    @Test
    public void converterAndDealErrorHandleFailures() throws Exception {
        // The converter is built for Data<User> with no annotations and a null Retrofit, as it is
        // called here directly rather than through Retrofit.
        Converter<ResponseBody, ?> converter = new ResponseConverterFactory().responseBodyConverter(
                new TypeToken<Data<User>>() {}.getType(), new Annotation[0], null);
        try {
            // An HTML body cannot be parsed as JSON and comes out as a JsonErrorException.
            // DealError shows the general network toast for it.
            converter.convert(ResponseBody.create(MediaType.parse("text/html"), "<html>"));
            fail();
        } catch (JsonErrorException e) {
            DealError.deal(e);
            assertEquals("网络出现问题,请稍后再试", toast());
        }
        try {
            // A well-formed body with state -1 is turned into UserNoLoginException, and DealError
            // sends the user to LoginActivity for it.
            converter.convert(ResponseBody.create(MediaType.parse("application/json"), "{\"state\":-1,\"msg\":\"请登录\"}"));
            fail();
        } catch (UserNoLoginException e) {
            DealError.deal(e);
            assertOpened(LoginActivity.class);
        }
        // For an HTTP error, the toast includes the status code, here 404.
        DealError.deal(new HttpException(Response.error(404, ResponseBody.create(null, ""))));
        assertEquals("请稍后再试,code = 404", toast());
    }
}
