/*
 * Declares the backend HTTP endpoints as Retrofit methods, each returning an rx Observable of Data
 * wrapping the payload type. Paths are relative and end in "/", so they resolve beneath
 * ServiceConfig.BASE_URL. Arguments travel as form fields (@FormUrlEncoded with @Field), as URL
 * query parameters (@Query, and @QueryMap even on POST endpoints), or as multipart parts for the
 * certification and photo uploads. Requests reach the server through the OkHttpClient that
 * RetrofitUtils installs, so its cookies, logging, cache and timeouts apply to all of them.
 */
package com.talterix.service;

import com.talterix.bean.Ablum;
import com.talterix.bean.Article;
import com.talterix.bean.Banner;
import com.talterix.bean.Category;
import com.talterix.bean.Certification;
import com.talterix.bean.Company;
import com.talterix.bean.Coupon;
import com.talterix.bean.Data;
import com.talterix.bean.PageData;
import com.talterix.bean.People;
import com.talterix.bean.PositionShow;
import com.talterix.bean.Product;
import com.talterix.bean.Report;
import com.talterix.bean.Topic;
import com.talterix.bean.User;
import com.talterix.bean.UserJoin;
import com.talterix.bean.Version;
import com.talterix.bean.dto.ActivityData;
import com.talterix.bean.dto.CompanyData;
import com.talterix.bean.dto.ConcrenData;
import com.talterix.bean.dto.CooperateData;
import com.talterix.bean.dto.FindData;
import com.talterix.bean.dto.IndexData;
import com.talterix.bean.dto.InstituteData;
import com.talterix.bean.dto.JobData;
import com.talterix.bean.dto.NewsData;
import com.talterix.bean.dto.PeopleData;
import com.talterix.bean.dto.ProductData;
import com.talterix.bean.dto.QuestionData;
import com.talterix.bean.dto.SearchAllData;
import com.talterix.bean.dto.SearchData;
import com.talterix.bean.dto.StoreData;
import com.talterix.bean.dto.TopicDetail;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface Api {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("get_login/")
    Observable<Data<User>> login(@Field("user_name") String user_name,
                                 @Field("password") String password,
                                 @Field("unionid") String unionid,
                                 @Field("type") String type);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("get_weixin_login/")
    Observable<Data<User>> longinByWeixin(@Field("nickname") String nickname,
                                          @Field("openid") String openid,
                                          @Field("gender") String gender,
                                          @Field("figureurl") String figureurl,
                                          @Field("access_token") String access_token,
                                          @Field("refresh_token") String refresh_token,
                                          @Field("expires_time") String expires_time,
                                          @Field("unionid") String unionid,
                                          @Field("sign") String sign);

    /**
     * qq登录
     */
    @FormUrlEncoded
    @POST("get_qq_login/")
    Observable<Data<User>> longinByQQ(@Field("nickname") String nickname,
                                      @Field("openid") String openid,
                                      @Field("gender") String gender,
                                      @Field("figureurl") String figureurl,
                                      @Field("access_token") String access_token,
                                      @Field("expires_time") String expires_time,
                                      @Field("sign") String sign);

    /**
     * 微博登录
     */
    @FormUrlEncoded
    @POST("get_weibo_login/")
    Observable<Data<User>> longinByWeibo(@Field("id") String id,
                                         @Field("name") String name,
                                         @Field("location") String location,
                                         @Field("description") String description,
                                         @Field("url") String url,
                                         @Field("profile_image_url") String profile_image_url,
                                         @Field("gender") String gender,
                                         @Field("access_token") String access_token,
                                         @Field("expires_time") String expires_time,
                                         @Field("sign") String sign);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user_register/")
    Observable<Data<User>> register(@Field("user_name") String user_name,
                                    @Field("job_id") String job_id,
                                    @Field("mobile") String mobile,
                                    @Field("mobile_verification") String mobile_verification,
                                    @Field("from") String from,
                                    @Field("type") String type,
                                    @Field("sign") String sign,
                                    @Field("password") String password);

    /**
     * 获取注册时的岗位分类
     */
    @POST("get_register_setting/")
    Observable<Data<List<Category>>> positions();

    /**
     * 注册发送验证码
     */
    @FormUrlEncoded
    @POST("send_code/")
    Observable<Data<String>> sendCode(@Field("time") String time,
                                      @Field("mobile") String mobile,
                                      @Field("type") String type,
                                      @Field("from") String from,
                                      @Field("sign") String sign);

    /**
     * 获取优惠券
     */
    @FormUrlEncoded
    @POST("get_enterprises/")
    Observable<Data<PageData<Coupon>>> coupons(@Field("page") String page);

    /**
     * 优秀新项目列表
     */
    @FormUrlEncoded
    @POST("get_projects/")
    Observable<Data<PageData<Company>>> projects(@Field("page") String page
    );

    /**
     * 投资的公司列表
     */
    @FormUrlEncoded
    @POST("get_investors/")
    Observable<Data<PageData<Company>>> investors(@Field("page") String page
    );

    /**
     * 最近完成融资
     */
    @FormUrlEncoded
    @POST("get_markets/")
    Observable<Data<PageData<Banner>>> markets(@Field("page") String page
    );

    /**
     * 更多投资专题
     */
    @FormUrlEncoded
    @POST("get_subjects/")
    Observable<Data<PageData<Ablum>>> subjects(@Field("page") String page
    );

    /**
     * 话题列表
     * page 页码
     */
    @FormUrlEncoded
    @POST("get_topics/")
    Observable<Data<PageData<Topic>>> topics(@Field("page") String page);

    /**
     * 快讯列表
     */
    @FormUrlEncoded
    @POST("get_newsflashes/")
    Observable<Data<PageData<Article>>> baoliaos(@Field("page") String page);

    @FormUrlEncoded
    @POST("get_newsflash_txzq/")
    Observable<Data<PageData<Article>>> getNewFlash(@Field("page") String page,@Field("last_id") String tailId);
    /**
     * BBS列表
     */
    @GET("get_people/")
    Observable<Data<PeopleData>> bbs(@Query("page") String page, @Query("group_id") String groupId);


    /**
     * 评论文章
     * message 留言
     */
    @FormUrlEncoded
    @POST("get_comments/")
    Observable<Data<Article>> commentArticle(@Field("article_id") String article_id, @Field("message") String message);


    /**
     * 获取市场的最新报告
     */
    @FormUrlEncoded
    @POST("main/get_data_report/")
    Observable<Data<PageData<Report>>> getReports(@Field("pn") String pn, @Field("title") String title);

    /**
     * 合作列表
     */
    @POST("get_exchanges/")
    Observable<Data<CooperateData>> cooperates(@QueryMap Map<String, String> map);

    /**
     * 发送用户消息
     */
    @FormUrlEncoded
    @POST("get_consult_send_message/")
    Observable<Data<String>> sendUserMessage(@Field("message") String message, @Field("recipient") String recipient);

    /**
     * 职位列表
     */
    @POST("get_jobs/")
    Observable<Data<JobData>> jobs(@QueryMap Map<String, String> map);

    /**
     * 创业项目
     */
    @POST("get_new_companys/")
    Observable<Data<CompanyData>> companys(@QueryMap Map<String, String> map);

    /**
     * 产品供应/商机
     */
    @POST("get_products/")
    Observable<Data<ProductData>> products(@QueryMap Map<String, String> map);

    /**
     * 约咨询列表
     */
    @FormUrlEncoded
    @POST("get_questions/")
    Observable<Data<QuestionData>> questions(@Field("page") String page,
                                             @Field("category") String type,
                                             @Field("is_recommend") String isRecommend);

    /**
     * 活动列表
     */
    @FormUrlEncoded
    @POST("get_activitys/")
    Observable<Data<ActivityData>> activities(@Field("page") String page);


    /**
     * 闪电融资
     */
    @POST("get_financings/")
    Observable<Data<CompanyData>> financings(@QueryMap Map<String, String> map);

    /**
     * 融资轮播图
     */
    @POST("get_banners/")
    Observable<Data<List<Banner>>> financingBanners();

    /**
     * 发现列表
     */
    @POST("get_find/")
    Observable<Data<FindData>> findData();

    /**
     * "头条"列表
     */
    @FormUrlEncoded
    @POST("get_information/")
    Observable<Data<NewsData>> newsList(@Field("page") String page, @Field("type") String type);

    /**
     * 机构列表
     */
    @FormUrlEncoded
    @POST("get_institute/")
    Observable<Data<InstituteData>> instituteList(@Field("page") String page, @Field("type") String type);

    /**
     * 文章列表
     */
    @FormUrlEncoded
    @POST("get_more_articles/")
    Observable<Data<PageData<Article>>> articles(@Field("page") String page);

    /**
     * 轮播图
     */
    @FormUrlEncoded
    @POST("get_banners2/")
    Observable<Data<PageData<Banner>>> banners2(@Field("page") String page);


    /**
     * 首页数据
     */
    @POST("get_home/")
    Observable<Data<IndexData>> index();

    /**
     * 退出
     */
    @POST("get_logout/")
    Observable<Data<String>> logout();


    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("get_follow/")
    Observable<Data<String>> focusUser(@Field("uid") String uid);

    /**
     * 电话联系
     */
    @FormUrlEncoded
    @POST("get_people_connection/")
    Observable<Data<User>> userContact(@Field("uid") String uid);

    /**
     * 查看接口获取其他用户信息
     */
    @FormUrlEncoded
    @POST("get_profile/")
    Observable<Data<User>> userInfo(@Field("uid") String uid);

    /**
     * 查看普通用户获取其他用户信息
     */
    @FormUrlEncoded
    @POST("get_user_center/")
    Observable<Data<User>> commonUserInfo(@Field("uid") String uid);


    /**
     * 个人认证
     */
    @Multipart
    @POST("get_personal_verify/")
    Observable<Data<String>> personalCertification(
            @Part("name") RequestBody name,
            @Part("mobile") RequestBody mobile,
            @Part("code") RequestBody code,
            @Part("reason") RequestBody reason,
            @Part MultipartBody.Part cover);

    /**
     * 企业认证
     */
    @POST("get_enterprise_verify/")
    Observable<Data<String>> compamyCertification(
            @Body MultipartBody body);

    /**
     * 上传头像
     */
    @Multipart
    @POST("get_avatar_file/")
    Observable<Data<String>> uploadPhoto(@Part MultipartBody.Part cover);

    /**
     * 获取认证信息
     */
    @FormUrlEncoded
    @POST("get_verified/")
    Observable<Data<Certification>> certificationInfo(@Field("uid") String uid);

    /**
     * 保存个人资料
     */
    @FormUrlEncoded
    @POST("get_save_profile/")
    Observable<Data<String>> saveProfile(@Field("real_name") String real_name,
                                         @Field("company") String company,
                                         @Field("job_id") String job_id,
                                         @Field("qq") String qq,
                                         @Field("weixin") String weixin,
                                         @Field("signature") String signature);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("get_modify_password/")
    Observable<Data<String>> findpwd(@Field("code") String code,
                                     @Field("password") String password,
                                     @Field("re_password") String re_password
    );

    /**
     * 发送获取密码
     */
    @FormUrlEncoded
    @POST("send_forget_pwd_code/")
    Observable<Data<String>> sendFindCode(@Field("time") String time,
                                          @Field("mobile") String mobile,
                                          @Field("type") String type,
                                          @Field("sign") String sign);

    /**
     * 认证发送验证码
     */
    @FormUrlEncoded
    @POST("send_personal_code/")
    Observable<Data<String>> sendCertificationCode(@Field("time") String time,
                                                   @Field("mobile") String mobile,
                                                   @Field("type") String type,
                                                   @Field("sign") String sign);


    /**
     * 获取某专题下的话题列表
     */
    @FormUrlEncoded
    @POST("get_deatil_topic/")
    Observable<Data<TopicDetail>> topicDetail(@Field("id") String id,
                                              @Field("type") String type,
                                              @Field("page") String page);

    /**
     * 帮助与反馈发送消息
     * from 来源
     */
    @FormUrlEncoded
    @POST("get_suggest/")
    Observable<Data<String>> feedback(@Field("suggest") String suggest,
                                      @Field("contact") String contact,
                                      @Field("from") String from);

    /**
     * 更多的投资号---即：关注的投资人列表
     * uid 用户编号
     * page 页码
     */
    @FormUrlEncoded
    @POST("get_more_fans/")
    Observable<Data<PageData<People>>> fansMore(@Field("page") String page,
                                                @Field("uid") String uid);

    /**
     * 更多的轻创号---即：关注的其他用户列表
     * uid 用户编号
     * page 页码
     */
    @FormUrlEncoded
    @POST("get_more_consumers/")
    Observable<Data<PageData<People>>> userMore(@Field("page") String page,
                                                @Field("uid") String uid);

    /**
     * 更多的轻创号---即：关注的项目列表
     * uid 用户编号
     * page 页码
     */
    @FormUrlEncoded
    @POST("get_more_company/")
    Observable<Data<PageData<Company>>> companyMore(@Field("page") String page,
                                                    @Field("uid") String uid);

    /**
     * 更多的轻创号---即：关注的产品列表
     * uid 用户编号
     * page 页码
     */
    @FormUrlEncoded
    @POST("get_more_product/")
    Observable<Data<PageData<Product>>> productMore(@Field("page") String page,
                                                    @Field("uid") String uid);

    /**
     * 更多的轻创号---即：关注的话题列表
     * uid 用户编号
     * page 页码
     */
    @FormUrlEncoded
    @POST("get_more_topics/")
    Observable<Data<PageData<Topic>>> topicMore(@Field("page") String page,
                                                @Field("uid") String uid);

    /**
     * 获取参与用户
     * page 页码
     * uid 用户id
     */
    @FormUrlEncoded
    @POST("get_partake/")
    Observable<Data<PageData<UserJoin>>> partake(@Field("page") String page,
                                                 @Field("uid") String uid);

    /**
     * 获取文章，快讯，话题 评论点赞
     * item_id  对应的文章  快讯  话题   id
     * item_type 1
     * （文章）2（快讯）3（话题）4（电商）5（众筹）6（活动）
     */
    @FormUrlEncoded
    @POST("get_collections/")
    Observable<Data<String>> collectionArticle(@Field("item_id") String item_id,
                                               @Field("item_type") String item_type);

    /**
     * 关注/取消话题
     * topic_id 话题id
     */
    @FormUrlEncoded
    @POST("get_topic_follow/")
    Observable<Data<String>> focusTopic(@Field("topic_id") String topic_id);

    /**
     * 获取用户关注的话题
     */
    @FormUrlEncoded
    @POST("get_my_concern/")
    Observable<Data<ConcrenData>> concren(@Field("uid") String uid);

    /**
     * 获取平台数据
     */
    @FormUrlEncoded
    @POST("get_stores/")
    Observable<Data<StoreData>> store(@Field("identifier") String identifier,
                                      @Field("platform") String platform,
                                      @Field("list") String list,
                                      @Field("country") String country,
                                      @Field("category") String category,
                                      @Field("sort") String sort,
                                      @Field("date2") String date2,
                                      @Field("date3") String date3,
                                      @Field("ranking") String ranking

    );

    /**
     * 检查版本
     */
    @POST("download_vesion/")
    Observable<Data<Version>> checkeVersion();

    /**
     * 顶部搜索
     */
    @FormUrlEncoded
    @POST("get_new_search/")
    Observable<Data<SearchData>> search(@Field("search_type") String search_type,
                                        @Field("q") String keyword,
                                        @Field("page") String page);

    /**
     * 全局顶部搜索
     */
    @FormUrlEncoded
    @POST("get_all_new_search/")
    Observable<Data<SearchAllData>> searchAll(@Field("q") String keyword);

    /**
     * 是否显示岗位
     */
    @POST("get_is_show_job/")
    Observable<Data<PositionShow>> checkePositionShow();
}
