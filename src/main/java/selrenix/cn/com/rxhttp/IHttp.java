/*
 * Declares the client's HTTP API as a Retrofit service. Each abstract method maps one call to a
 * relative URL, and Retrofit builds the request from the method's annotated parameters. The
 * request is sent when the returned RxJava 1 Observable is subscribed. Most methods post
 * form-encoded fields to paths under api.php and expect a ResponseBean that wraps a typed payload.
 * A few methods send multipart parts or a body the caller builds, and a few issue GET queries or
 * use paths outside api.php. Several endpoints are reached by more than one method with different
 * field sets or payload types, and some method names are overloaded, so the argument list chooses
 * the request. The interface holds no state; the Retrofit instance that implements it supplies the
 * base URL, converter and call adapter.
 */
package selrenix.cn.com.rxhttp;

import selrenix.cn.com.activity.healthycircle.bean.AuthBean;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.bean.NewNoticeContentBean;
import selrenix.cn.com.activity.healthycircle.bean.PraiseStatusBean;
import selrenix.cn.com.activity.healthycircle.bean.RecordBean;
import selrenix.cn.com.activity.healthycircle.bean.RedTipBean;
import selrenix.cn.com.base.HealthTypeBean;
import selrenix.cn.com.base.UserArchivesBean;
import selrenix.cn.com.bean.AddressBean;
import selrenix.cn.com.bean.AirPortCityBean;
import selrenix.cn.com.bean.ArchivesTypeBean;
import selrenix.cn.com.bean.BaidusearchBean;
import selrenix.cn.com.bean.BrowseShareArchivesBean;
import selrenix.cn.com.bean.CardInfoBean;
import selrenix.cn.com.bean.CategoryGroupBean;
import selrenix.cn.com.bean.CheckUserBean;
import selrenix.cn.com.bean.CityBean;
import selrenix.cn.com.bean.CodeBean;
import selrenix.cn.com.bean.CollectionListBean;
import selrenix.cn.com.bean.CommonBean;
import selrenix.cn.com.bean.CreateOrderBean;
import selrenix.cn.com.bean.DataListBean;
import selrenix.cn.com.bean.DepartmentBean;
import selrenix.cn.com.bean.DetailsBean;
import selrenix.cn.com.bean.DiseaseBean;
import selrenix.cn.com.bean.ExecutionPlanPatientBean;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.FriendListBean;
import selrenix.cn.com.bean.GroupBean;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupIntroduceBean;
import selrenix.cn.com.bean.GroupNoticeBean;
import selrenix.cn.com.bean.HealthBean;
import selrenix.cn.com.bean.HealthDetailInfoBean;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.bean.HealthPlanBean;
import selrenix.cn.com.bean.HealthPlanDetailBean;
import selrenix.cn.com.bean.IMFriendSeachBean;
import selrenix.cn.com.bean.LabelListBean;
import selrenix.cn.com.bean.MedicineTypeBean;
import selrenix.cn.com.bean.MemberBean;
import selrenix.cn.com.bean.MyGroupListBean;
import selrenix.cn.com.bean.MyPayViewBean;
import selrenix.cn.com.bean.MyServiceBean;
import selrenix.cn.com.bean.NewFriendBean;
import selrenix.cn.com.bean.OrderDetailInfoBean;
import selrenix.cn.com.bean.OrderDetailsBean;
import selrenix.cn.com.bean.PatientBean;
import selrenix.cn.com.bean.PeopleClassBean;
import selrenix.cn.com.bean.PeopleInfoBean;
import selrenix.cn.com.bean.PlanDetailsBean;
import selrenix.cn.com.bean.RateInfoBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.bean.SearchBean;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.bean.ShareArchivesBean;
import selrenix.cn.com.bean.TransactionTimeBean;
import selrenix.cn.com.bean.TypeBean;
import selrenix.cn.com.bean.UserInPlanBean;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.bean.UserRelationBean;
import selrenix.cn.com.bean.UserWalletBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every method returns rx.Observable, so the Retrofit instance needs an RxJava 1 call adapter;
 * without one, Retrofit throws when a method is first used. No path starts with a slash, so each
 * path resolves under the path of the base URL, which Retrofit requires to end in a slash. Each
 * subscription runs its own HTTP call, so resubscribing or retrying repeats the request. That
 * matters for the posting methods that change data.
 */
public interface IHttp {


    //登陆
    @FormUrlEncoded
    @POST("api.php/index/index/login")
    Observable<ResponseBean<Friend>> getLogin(@Field("name") String name,
                                              @Field("user_type") String user_type,
                                              @Field("password") String password,
                                              @Field("type") int type,
                                              @Field("captcha") String captcha);

    //注册
    @FormUrlEncoded
    @POST("api.php/index/index/register")
    Observable<ResponseBean<Friend>> getRegister(@Field("name") String name,
                                                 @Field("birthday") String birthday,
                                                 @Field("type") int type,
                                                 @Field("sex") int sex);


    //自动登陆
    @FormUrlEncoded
    @POST("api.php/index/index/autoLogin")
    Observable<ResponseBean<Friend>> autoLogin(@Field("user_token") String user_token);

    //修改信息
    @FormUrlEncoded
    @POST("api.php/index/user/perinfoNew")
    Observable<ResponseBean<Friend>> perinfoNew(@Field("user_id") String user_id,
                                                @Field("type") String type,
                                                @Field("sex") String sex,
                                                @Field("nickname") String nickname);

    // 保存医生信息
    @FormUrlEncoded
    @POST("api.php/index/user/perinfoNew")
    Observable<ResponseBean<Friend>> perinfoDocNew(@Field("user_id") String user_id,
                                                   @Field("type") String type,
                                                   @Field("sex") String sex,
                                                   @Field("hospital") String hospital,
                                                   @Field("main_title") String main_title,
                                                   @Field("real_name") String real_name,
                                                   @Field("medical_type") String medical_type,
                                                   @Field("major") String major,
                                                   @Field("major_body") String major_body);

    //更改密码
    @FormUrlEncoded
    @POST("api.php/index/index/changePw")
    Observable<ResponseBean<String>> changepassword(@Field("name") String name,
                                                    @Field("password") String password);

    //验证旧密码
    @FormUrlEncoded
    @POST("api.php/index/index/loginPwdCheck")
    Observable<ResponseBean<String>> loginPwdCheck(@Field("name") String name,
                                                   @Field("password") String password);


    //更改密码
    @FormUrlEncoded
    @POST("api.php/index/index/changePw")
    Observable<ResponseBean<String>> changepassword(@Field("name") String name,
                                                    @Field("password") String password,
                                                    @Field("old_password") String oldPassword);

    //手机验证码
    @FormUrlEncoded
    @POST("api.php/index/user/getDayuCode")
    Observable<ResponseBean<CodeBean>> getDayuCode(@Field("phone") String phone,
                                                   @Field("type") int type,
                                                   @Field("user_id") String user_id);

    //校验手机验证码
    @FormUrlEncoded
    @POST("api.php/index/user/checkCode")
    Observable<ResponseBean<String>> checkCode(@Field("phone") String phone,
                                               @Field("type") int type,
                                               @Field("code") String code);


    /**
     * Posts id and uid to the same getCity path that getCityList calls with no fields, so the two
     * requests differ only by this form body. The raw ResponseBean return gives the payload no
     * compile-time type. Retrofit skips null field values, so a null id or uid is left out of the
     * body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api.php/medical/index/getCity")
    Observable<ResponseBean> setFav(@Field("id") String id,
                                    @Field("uid") String uid);


    /**
     * Three-field form of getPerson. It sends user_id, im_id and friend_id and no type field; the
     * two-field overload below posts to the same path with type instead. Java picks the overload
     * by argument count, so getPerson(a, b, c) produces user_id=a&im_id=b&friend_id=c. Passing
     * null for im_id leaves that key out of the body.
     */
    @FormUrlEncoded
    @POST("api.php/index/index/getPerson")
    Observable<ResponseBean<Friend>> getPerson(@Field("user_id") String user_id,
                                               @Field("im_id") String im_id,
                                               @Field("friend_id") String friend_id);


    /**
     * Two-field overload. For example, getPerson("7", "3") posts user_id=7&type=3 to the same
     * getPerson path, with no im_id or friend_id keys. Both overloads read the payload as Friend.
     */
    @FormUrlEncoded
    @POST("api.php/index/index/getPerson")
    Observable<ResponseBean<Friend>> getPerson(@Field("user_id") String user_id,
                                               @Field("type") String type);

    /**
     * Looks a user up by login_name and type rather than by user_id, and returns the same Friend
     * payload as getPerson. Both fields are Strings, so a null type is omitted: getOtherSelf(null,
     * "x") sends only login_name=x.
     */
    @FormUrlEncoded
    @POST("api.php/index/user/getOtherSelf")
    Observable<ResponseBean<Friend>> getOtherSelf(@Field("type") String type,
                                                  @Field("login_name") String login_name);

    //获取个人信息
    @FormUrlEncoded
    @POST("api.php/index/user/getPeopleInfo")
    Observable<ResponseBean<PeopleInfoBean>> getPersonInfo(@Field("user_id") String user_id,
                                                           @Field("type") String type);

    //更改个人信息详情
    @FormUrlEncoded
    @POST("api.php/index/user/perinfo")
    Observable<ResponseBean<String>> getPerinfo(@Field("real_name") String real_name,
                                                @Field("name") String name,
                                                @Field("type") String type,
                                                @Field("sex") int sex,
                                                @Field("card_id") String card_id,
                                                @Field("buslicense1") String buslicense1,
                                                @Field("buslicense2") String buslicense2,
                                                @Field("user_id") String user_id);


    /**
     * Sends ims as one form field, not as a repeated array key like the remind_time[] and photos[]
     * fields elsewhere in this interface. Any list of ids it carries therefore travels as one
     * String that the caller builds. The payload is read as an ArrayList of Friend.
     */
    @FormUrlEncoded
    @POST("api.php/medical/expert/imTouser")
    Observable<ResponseBean<ArrayList<Friend>>> getRecentConList(@Field("user_id") String user_id,
                                                                 @Field("ims") String ims);


    /**
     * Longer form of getPerinfo that posts eighteen fields to the same perinfo path. sex,
     * medical_type and medical_age are ints, so they are always present in the body, even as 0.
     * Every String field is left out when null. A caller therefore cannot express "no value" for
     * the three numbers. Fields are encoded in parameter order, starting with real_name, name,
     * type.
     */
    @FormUrlEncoded
    @POST("api.php/index/user/perinfo")
    Observable<ResponseBean<String>> getPerinfos(@Field("real_name") String real_name,
                                                 @Field("name") String name,
                                                 @Field("type") String type,
                                                 @Field("sex") int sex,
                                                 @Field("medical_type") int medical_type,
                                                 @Field("card_id") String card_id,
                                                 @Field("medical_age") int medical_age,
                                                 @Field("major") String major,
                                                 @Field("major_desc") String major_desc,
                                                 @Field("province") String province,
                                                 @Field("city") String city,
                                                 @Field("area") String area,
                                                 @Field("work_unit") String work_unit,
                                                 @Field("work_address") String work_address,
                                                 @Field("buslicense1") String buslicense1,
                                                 @Field("buslicense2") String buslicense2,
                                                 @Field("user_id") String user_id,
                                                 @Field("major_body") String major_body);


    /**
     * Posts user_id, friend_id and name to checkFriendStatus and reads the result as
     * CheckUserBean. checkUser, deleteUser, threeLogin and threeLoginPhone use the same payload
     * type. Any of the three Strings may be null, and that key is then absent from the body.
     */
    @FormUrlEncoded
    @POST("api.php/medical/expert/checkFriendStatus")
    Observable<ResponseBean<CheckUserBean>> checkFriend(@Field("user_id") String user_id,
                                                        @Field("friend_id") String friend_id,
                                                        @Field("name") String name);


    /**
     * Shares the getAllMedicineType path with the method below and posts an empty body because it
     * has no parameters. The same reply is read into ArrayList<TypeBean> here and
     * List<MedicineTypeBean> there. The converter maps one reply onto whichever bean the caller
     * picked, so a change to the reply's shape affects both methods.
     */
    @POST("api.php/index/medical/getAllMedicineType")
    Observable<ResponseBean<ArrayList<TypeBean>>> getSelfType();

    //获取所有医学分类
    @POST("api.php/index/medical/getAllMedicineType")
    Observable<ResponseBean<List<MedicineTypeBean>>> getAllMedicineType();

    // 判断是否可以注册并发送验证码
    @FormUrlEncoded
    @POST("api.php/passport/getsms/")
    Observable<ResponseBean<String>> getCodeService(@Field("phone") String phone,
                                                    @Field("type") int type);

    //验证登陆验证码
    @FormUrlEncoded
    @POST("api.php/passport/login/")
    Observable<ResponseBean<String>> getLoginCodeService(@Field("phone") String phone,
                                                         @Field("sms") String sms,
                                                         @Field("type") int type);

    //检查当前用户名是否合法
    @FormUrlEncoded
    @POST("api.php/index/index/checkUser")
    Observable<ResponseBean<CheckUserBean>> checkUser(@Field("name") String name);


    //获取所有中医
    @POST("api.php/index/medical/getChineseMedicineType")
    Observable<ResponseBean<ArrayList<PeopleClassBean>>> getChinList();

    //获取所有营养师
    @POST("api.php/index/medical/getNutritionMedicineType")
    Observable<ResponseBean<ArrayList<PeopleClassBean>>> getDietitianList();

    //获取所有运动健康约师
    @POST("api.php/index/medical/getSportMedicineType")
    Observable<ResponseBean<ArrayList<PeopleClassBean>>> getSportList();

    //获取所有西医
    @POST("api.php/index/medical/getWesternMedicineType")
    Observable<ResponseBean<ArrayList<PeopleClassBean>>> getWestList();

    //获取城市列表
    @POST("api.php/medical/index/getCity")
    Observable<ResponseBean<ArrayList<CityBean>>> getCityList();

    /**
     * Posts only user_id to the bare contacts path; indexList and sendContacts use the longer
     * contacts/index paths. The payload is an ArrayList of Friend, the element type also used by
     * the search and expert lists.
     */
    @FormUrlEncoded
    @POST("api.php/contacts")
    Observable<ResponseBean<ArrayList<Friend>>> getMyContactList(@Field("user_id") String user_id);



     //获取所有科目(中医)result key type
    @POST("api.php/index/medical/getChineseMedicineType")
    Observable<ResponseBean<List<DepartmentBean>>> getChineseMedicineType();
     //获取所有科目(西医)result key type
    @FormUrlEncoded
    @POST("api.php/index/medical/getWesternMedicineType")
    Observable<ResponseBean<List<DepartmentBean>>> getWesternMedicineType(@Field("shows") int shows);
     //获取所有科目(营养师)result key type
    @POST("api.php/index/medical/getNutritionMedicineType")
    Observable<ResponseBean<List<DepartmentBean>>> getNutritionMedicineType();
     //获取所有科目(健康师)result key type
    @POST("api.php/index/medical/getSportMedicineType")
    Observable<ResponseBean<List<DepartmentBean>>> getSportMedicineType();




    //编辑常用语
    @FormUrlEncoded
    @POST("api.php/medical/index/editDoctorWord")
    Observable<ResponseBean> addCommon(@Field("user_id") String user_id,
                                       @Field("id") String id,
                                       @Field("name") String name);

    //删除常用语
    @FormUrlEncoded
    @POST("api.php/medical/index/delDoctorWord")
    Observable<ResponseBean> delCommon(@Field("user_id") String user_id,
                                       @Field("id") String id);

    //常用语列表
    @FormUrlEncoded
    @POST("api.php/medical/index/getDoctorWord")
    Observable<ResponseBean<ArrayList<CommonBean>>> getCommonList(@Field("user_id") String user_id,
                                                                  @Field("page") String page);


    //活动计划详情
    @FormUrlEncoded
    @POST("api.php/health/index/getHealthDetailInfo")
    Observable<ResponseBean<HealthDetailInfoBean>> getHealthDetailInfo(@Field("user_id") String user_id,
                                                                       @Field("id") String id,
                                                                       @Field("dates") String dates,
                                                                       @Field("plantype") int plantype);


    // 获取活动计划、用药计划健康计划的步骤
    @FormUrlEncoded
    @POST("api.php/health/index/referEdit")
    Observable<ResponseBean<String>> referEdit(@Field("user_id") String user_id,
                                               @Field("id") String id, @Field("dated") String dated);

    // 暂停活动计划、用药计划健康计划
    @FormUrlEncoded
    @POST("api.php/health/index/referUpdate")
    Observable<ResponseBean<String>> referUpdate(@Field("user_id") String user_id,
                                                 @Field("id") String id, @Field("type") int type,
                                                 @Field("sec_type") int sec_type);

    // 删除活动计划、用药计划健康计划
    @FormUrlEncoded
    @POST("api.php/index/health/delHealth")
    Observable<ResponseBean<String>> delHealth(@Field("user_id") String user_id,
                                               @Field("id") String id);

    // 删除健康计划
    @FormUrlEncoded
    @POST("api.php/health/index/deleteHealth")
    Observable<ResponseBean<String>> deleteHealth(@Field("user_id") String user_id,
                                                  @Field("id") String id,
                                                  @Field("plantype") int plantype);

    // 添加到后台
    @FormUrlEncoded
    @POST("api.php/index/health/addHealthPlan")
    Observable<ResponseBean<String>> addHealthPlan(@Field("id") String id,
                                                   @Field("user_id") String user_id,
                                                   @Field("name") String name,
                                                   @Field("health") String health);

    // 擅长疾病列表
    @FormUrlEncoded
    @POST("api.php/index/Archives/getDiseasesByType")
    Observable<ResponseBean<List<DiseaseBean>>> getDiseasesByType(@Field("option_id") String option_id);

    // 关注列表
    @FormUrlEncoded
    @POST("api.php/index/user/getFriendsList")
    Observable<ResponseBean<FriendListBean>> getFriendsList(@Field("user_id") String user_id,
                                                            @Field("type") String type,
                                                            @Field("name") String name);

    //聊天时候所需关注列表get
    @FormUrlEncoded
    @POST("api.php/index/user/getFriendsList")
    Observable<ResponseBean<FriendListBean>> getFriendsList(@Field("user_id") String user_id,
                                                            @Field("type") String type);

    //关注列表
    @FormUrlEncoded
    @POST("api.php/index/user/getFriendsList")
    Observable<ResponseBean<FriendListBean>> getFriendsList(@Field("user_id") String user_id);

    // 删除关注的用户
    @FormUrlEncoded
    @POST("api.php/index/index/deleteUser")
    Observable<ResponseBean<CheckUserBean>> deleteUser(@Field("user_id") String user_id,
                                                       @Field("friends_id") String friends_id);

    // 获取健康资源所有标签
    @FormUrlEncoded
    @POST("api.php/health/index/editLabel")
    Observable<ResponseBean<List<LabelListBean>>> editLabel(@Field("user_id") String user_id,
                                                            @Field("name") String name);

    // 标签列表
    @FormUrlEncoded
    @POST("api.php/health/index/labelList")
    Observable<ResponseBean<List<LabelListBean>>> labelList(@Field("user_id") String user_id);

    // 保存一个健康资源到后台
    @FormUrlEncoded
    @POST("api.php/health/index/setHealthLabel")
    Observable<ResponseBean<String>> setHealthLabel(@Field("user_id") String user_id,
                                                    @Field("id") String id,
                                                    @Field("label") String label);

    // 添加计划提醒
    @FormUrlEncoded
    @POST("api.php/health/index/setRemindTime")
    Observable<ResponseBean<String>> setRemindTime(@Field("user_id") String user_id,
                                                   @Field("id") String id,
                                                   @Field("remind_id") String remind_id,
                                                   @Field("is_open_remind") int is_open_remind,
                                                   @Field("remind_time[]") List<String> strings);

    // 获取健康资源一览数据
    @FormUrlEncoded
    @POST("api.php/health/index/getHealthList")
    Observable<ResponseBean<List<HealthListBean>>> gethealthList(@Field("user_id") String user_id,
                                                                 @Field("status") int status,
                                                                 @Field("plantype") int plantype,
                                                                 @Field("label") String label,
                                                                 @Field("page") int page);

    // 健康资源分享
    @FormUrlEncoded
    @POST("api.php/health/index/shareHealth")
    Observable<ResponseBean<HealthListBean>> shareHealth(@Field("user_id") String user_id,
                                                         @Field("id") String id,
                                                         @Field("status") String status,
                                                         @Field("plantype") String plantype);

    // 健康资源分享
    // 关注 2 患者 3 医生 4家庭
    @FormUrlEncoded
    @POST("api.php/health/index/shareHealth")
    Observable<ResponseBean<HealthListBean>> shareHealth(@Field("user_id") String user_id,
                                                         @Field("id") String id,
                                                         @Field("friend_id") String friend_id,
                                                         @Field("dated") String dated,
                                                         @Field("status") String status,
                                                         @Field("plantype") String plantype,
                                                         @Field("friend_type") String friend_type);

    /**
     * Unlike most calls here, this one returns a bare Object with no ResponseBean wrapper. The
     * caller receives whatever the converter builds from the reply and must check its shape at run
     * time. comment_id is an int, so it is always sent, 0 included.
     */
    @FormUrlEncoded
    @POST("api.php/geocoder/v2/htt2/")
    Observable<Object> geocoder(@Field("comment_id") int comment_id);

    /**
     * Posts user_id, id and the two int selectors type and sec_type, the same four keys that
     * referUpdate sends. Because type and sec_type are primitives, they cannot be left out; a
     * caller with no value must still pass a number. The result is a String payload inside
     * ResponseBean.
     */
    @FormUrlEncoded
    @POST("api.php/health/index/healthDetailTempToFormal")
    Observable<ResponseBean<String>> healthDetailTempToFormal(@Field("user_id") String user_id,
                                                              @Field("id") String id,
                                                              @Field("type") int type,
                                                              @Field("sec_type") int sec_type);


    // 首页 服务内容
    @POST("api.php/index/health/getHealthType")
    Observable<ResponseBean<List<HealthTypeBean>>> getHealthType();


    // 获取健康资源主要内容
    @FormUrlEncoded
    @POST("api.php/health/index/getHealthDetail")
    Observable<ResponseBean<PlanDetailsBean>> getHealthDetail(@Field("user_id") String user_id,
                                                              @Field("id") String id,
                                                              @Field("plantype") int plantype);

    //通用健康计划创建api
    @FormUrlEncoded
    @POST("api.php/health/index/healthMain")
    Observable<ResponseBean<String>> healthMain(@Field("user_id") String user_id,
                                                @Field("title") String title,
                                                @Field("type") int type,
                                                @Field("sec_type") int sec_type,
                                                @Field("start_times") String start_times,
                                                @Field("end_times") String end_times);


    //复诊计划具体创建api
    @FormUrlEncoded
    @POST("api.php/health/index/healthDetail")
    Observable<ResponseBean<HealthDetailInfoBean>> healthDetail(@Field("user_id") String user_id,
                                                                @Field("id") String id,
                                                                @Field("type") int type,
                                                                @Field("sec_type") String sec_type,
                                                                @Field("dated") String dated,
                                                                @Field("content") String content,
                                                                @Field("pid") String pid);


    /**
     * Posts user_id and id and reads a list of ArchivesTypeBean. getUnFinishedList and
     * getArchivesTypeList return the same element type, so code that handles one of these lists
     * can handle the others.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/getArchives")
    Observable<ResponseBean<List<ArchivesTypeBean>>> getArchives(@Field("user_id") String user_id,
                                                                 @Field("id") String id);

    /**
     * Takes the same two fields and returns the same payload type as getArchives, so the two
     * requests differ only by URL. A null id drops that key from the body.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/getUnFinishedList")
    Observable<ResponseBean<List<ArchivesTypeBean>>> getUnFinishedList(@Field("user_id") String user_id,
                                                                       @Field("id") String id);

    /**
     * Returns one UserArchivesBean rather than a list. getUserArchivesInfo below reads the same
     * type from a separate path, with name and type added.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/getUserArchives")
    Observable<ResponseBean<UserArchivesBean>> getUserArchives(@Field("user_id") String user_id,
                                                               @Field("id") String id);

    /**
     * Adds name and type to the user_id and id pair. All four are Strings, so any of them can be
     * null to leave it out: getUserArchivesInfo("5", "9", null, null) posts only user_id=5&id=9.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/getUserArchivesInfo")
    Observable<ResponseBean<UserArchivesBean>> getUserArchivesInfo(@Field("user_id") String user_id,
                                                                   @Field("id") String id,
                                                                   @Field("name") String name,
                                                                   @Field("type") String type);

    /**
     * First of six methods that post to setArchivesOption. Each sends id, user_id and arch_id,
     * then its own keys; here the extra key is major_medical_history. Because the path is shared,
     * only the key set tells these requests apart. Renaming a field in any of these annotations
     * changes which value the server receives.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/setArchivesOption")
    Observable<ResponseBean<String>> setMajorMedical(@Field("id") String id,
                                                     @Field("user_id") String user_id,
                                                     @Field("arch_id") String arch_id,
                                                     @Field("major_medical_history") String major_medical_history);

    //判断该服务是否存在退款服务
    @FormUrlEncoded
    @POST("api.php/order/service/getServerValid")
    Observable<ResponseBean<MyServiceBean>> getServerValid(@Field("out_trade_no") String out_trade_no,
                                                           @Field("from_user_id_im") String from_user_id_im,
                                                           @Field("to_user_id_im") String to_user_id_im,
                                                           @Field("from_user_id") String from_user_id,
                                                           @Field("to_user_id") String to_user_id,
                                                           @Field("message_type") String message_type);

    /**
     * The same setArchivesOption call as setMajorMedical, carrying current_illness as its fourth
     * key. It is sent as a single String, while shareArchives sends current_illness[] as a
     * repeated list.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/setArchivesOption")
    Observable<ResponseBean<String>> setCurrentIllness(@Field("id") String id,
                                                       @Field("user_id") String user_id,
                                                       @Field("arch_id") String arch_id,
                                                       @Field("current_illness") String current_illness);


    /**
     * Takes no arguments, so it is declared without FormUrlEncoded and posts an empty body. The
     * reply uses the same ArchivesTypeBean list type as getArchives and getUnFinishedList.
     */
    @POST("api.php/index/Archives/getArchivesTypeList")
    Observable<ResponseBean<List<ArchivesTypeBean>>> getArchivesTypeList();

    //增加档案
    @FormUrlEncoded
    @POST("api.php/index/Archives/addArchives")
    Observable<ResponseBean<String>> addArchives(@Field("id") String id,
                                                 @Field("user_id") String user_id,
                                                 @Field("member_type") String member_type,
                                                 @Field("username") String username,
                                                 @Field("age") String age,
                                                 @Field("sex") String sex,
                                                 @Field("headurl") String headurl,
                                                 @Field("heights") String heights,
                                                 @Field("weights") String weights);

    //删除档案
    @FormUrlEncoded
    @POST("api.php/index/Archives/delArchives")
    Observable<ResponseBean<String>> delArchives(@Field("id") String id,
                                                 @Field("user_id") String user_id);

    /**
     * setArchivesOption variant whose extra key is blood_pressure. The value goes as one String,
     * so any structure inside it is up to the caller.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/setArchivesOption")
    Observable<ResponseBean<String>> setArchivesPressure(@Field("id") String id,
                                                         @Field("user_id") String user_id,
                                                         @Field("arch_id") String arch_id,
                                                         @Field("blood_pressure") String blood_pressure);

    /**
     * setArchivesOption variant whose extra key is blood_sugar. It is sent after id, user_id and
     * arch_id, in that order, like the other variants.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/setArchivesOption")
    Observable<ResponseBean<String>> setArchivesstomach(@Field("id") String id,
                                                        @Field("user_id") String user_id,
                                                        @Field("arch_id") String arch_id,
                                                        @Field("blood_sugar") String blood_sugar);

    /**
     * setArchivesOption variant that carries family_history. Like the other variants it returns
     * only a String payload, so an updated archive has to be read again through getUserArchives or
     * getUserArchivesInfo.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/setArchivesOption")
    Observable<ResponseBean<String>> setfamilyhistory(@Field("id") String id,
                                                      @Field("user_id") String user_id,
                                                      @Field("arch_id") String arch_id,
                                                      @Field("family_history") String family_history);

    /**
     * The only setArchivesOption variant that sends more than one option key: allergic_history,
     * trace_element and medical_examination_report go together. Passing null for any of them
     * leaves that key out. For example, setAllergicHistory(a, u, r, "x", null, null) sends just
     * four keys.
     */
    @FormUrlEncoded
    @POST("api.php/index/Archives/setArchivesOption")
    Observable<ResponseBean<String>> setAllergicHistory(@Field("id") String id,
                                                        @Field("user_id") String user_id,
                                                        @Field("arch_id") String arch_id,
                                                        @Field("allergic_history") String allergic_history,
                                                        @Field("trace_element") String trace_element,
                                                        @Field("medical_examination_report") String medical_examination_report);

    //查看自己档案
    @POST("api.php/index/Archives/getMemberList")
    Observable<ResponseBean<List<MemberBean>>> getMemberList();

    //查看自己档案
    @FormUrlEncoded
    @POST("api.php/index/Archives/getUserMembers")
    Observable<ResponseBean<List<UserMembersBean>>> getUserMembers(@Field("user_id") String user_id);
    // 查看他人档案
    //获取别人的信息
    //  含有tab里所有的档案信息
    @FormUrlEncoded
    @POST("api.php/index/Archives/shareArchivesInfo")
    Observable<ResponseBean<ShareArchivesBean>> shareArchivesInfo(@Field("user_id") String user_id,
                                                                  @Field("id") String id);


    /**
     * Sends user_id and the free-text content. Retrofit form-encodes the text, so spaces and
     * non-ASCII characters in content arrive escaped. The result is a list of SearchBean, separate
     * from the Friend lists returned by getSearchFriendsList and searchMyFriend.
     */
    @FormUrlEncoded
    @POST("api.php/index/user/userSearch")
    Observable<ResponseBean<List<SearchBean>>> userSearch(@Field("user_id") String user_id,
                                                          @Field("content") String content);
    //添加联系人
    @FormUrlEncoded
    @POST("api.php/index/user/addfriends")
    Observable<ResponseBean> addFriends(@Field("name") String name,
                                        @Field("phone") String phone,
                                        @Field("note") String note,
                                        @Field("user_id") String user_id,
                                        @Field("friends_id") String friends_id,
                                        @Field("type") String type);

    // 获取活动计划、用药计划健康计划问诊计划的主要内容
    @FormUrlEncoded
    @POST("api.php/health/index/showHealthDetail")
    Observable<ResponseBean<HealthDetailInfoBean>> showHealthDetail(@Field("user_id") String user_id,
                                                                    @Field("id") String id,
                                                                    @Field("dates") String dates,
                                                                    @Field("plantype") int plantype);


    //获取服务市场分类列表
    @FormUrlEncoded
    @POST("api.php/order/service/getServerTypeInfo")
    Observable<ResponseBean<List<ServerTypeInfoBean>>> getServerTypeInfo(@Field("doctor_user_id") String doctor_user_id,
                                                                         @Field("type") String type);

    // 创建订单
    @FormUrlEncoded
    @POST("api.php/Order/Order/createOrder")
    Observable<ResponseBean<CreateOrderBean>> createOrder(@Field("id") String id, @Field("doctor_user_id") String doctor_user_id,
                                                          @Field("fee") String fee, @Field("pay_user_id") String pay_user_id);


    /**
     * Posts user_id, friend_id, id and type to the friendVade path. It declares a raw
     * ResponseBean, so any payload in the reply has no compile-time type, and callers can work
     * only with the wrapper.
     */
    @FormUrlEncoded
    @POST("api.php/index/user/friendVade")
    Observable<ResponseBean> friendVade(@Field("user_id") String user_id,
                                        @Field("friend_id") String friend_id,
                                        @Field("id") String id,
                                        @Field("type") String type);


    //发送通讯录列表
    @FormUrlEncoded
    @POST("api.php/contacts/index/contacts")
    Observable<ResponseBean> sendContacts(@Field("user_id") String user_id,
                                          @Field("mobileList") String mobileList);

    /**
     * Takes name first and user_id second, the reverse of searchMyFriend. Both are Strings, so
     * swapped arguments at a call site compile but send each value under the other key.
     */
    @FormUrlEncoded
    @POST("api.php/index/user/getOtherUser")
    Observable<ResponseBean<ArrayList<Friend>>> getSearchFriendsList(@Field("name") String name,
                                                                     @Field("user_id") String user_id);

    //意见反馈
    @FormUrlEncoded
    @POST("api.php/feedback")
    Observable<ResponseBean> feedback(@Field("user_id") String user_id,
                                      @Field("content") String content,
                                      @Field("photos[]") List<String> strings,
                                      @Field("phone") String phone);

    /**
     * A GET whose relative path has no api.php prefix. It reaches the geocoder only when the
     * Retrofit instance serving it uses a matching base URL. The five Query values are appended to
     * the URL, and null ones are skipped. The reply is read directly into BaidusearchBean with no
     * ResponseBean wrapper, and the ak value travels in the query string.
     */
    @GET("geocoder/v2/?")
    Observable<BaidusearchBean> getLocationNokey(@Query("location") String location,
                                                 @Query("output") String output, @Query("pois") String pois, @Query("ak") String ak,
                                                 @Query("radius") String radius);


    /**
     * GET to place/v2/search with seven query values. page_num and page_size are Strings, so the
     * caller formats the paging numbers, and a null value is left out of the URL. Unlike
     * getLocationNokey, the reply is expected inside a ResponseBean whose payload is a String.
     */
    @GET("place/v2/search?")
    Observable<ResponseBean<String>> getLocation(@Query("query") String query, @Query("location") String location,
                                                 @Query("output") String output, @Query("radius") String radius, @Query("ak") String ak,
                                                 @Query("page_num") String page_num, @Query("page_size") String page_size);

    //获取自己所有关注列表的信息(通讯录)
    @POST("api.php/index/user/userList")
    Observable<ResponseBean<ArrayList<Friend>>> getAllUserList();

    //通讯录列表
    @FormUrlEncoded
    @POST("api.php/contacts/index/indexList")
    Observable<ResponseBean<DataListBean>> indexList(@Field("user_id") String user_id);

    //邀请通讯录好友("user_id,mobile,phone"
    @FormUrlEncoded
    @POST("api.php/contacts/index/sendSms")
    Observable<ResponseBean> inviteFriend(@Field("user_id") String user_id,
                                          @Field("mobile") String mobile,
                                          @Field("phone") String phone);

    //精确搜索当前用户的关注列表 name
    @FormUrlEncoded
    @POST("api.php/index/user/preciseSearchFriend")
    Observable<ResponseBean<ArrayList<Friend>>> searchMyFriend(@Field("user_id") String user_id, @Field("name") String name);

    //获取自己加的好友是谁 "{"user_id":"你的id"}"
    @FormUrlEncoded
    @POST("api.php/index/index/newFriendsList")
    Observable<ResponseBean<ArrayList<NewFriendBean>>> getNewFriend(@Field("user_id") String user_id);

    //删除计划内容
    @FormUrlEncoded
    @POST("api.php/circle/index/delPlanContent")
    Observable<ResponseBean<String>> delPlanContent(@Field("clock_id") String clock_id,
                                                    @Field("today_id") String today_id);

    // 删除我的健康圈条目
    @FormUrlEncoded
    @POST("api.php/circle/index/setDelTodayHealthCircle")
    Observable<ResponseBean<String>> deleteHealthyCircle(@Field("user_id") String user_id, @Field("today_id") String today_id);

    // 删除我的健康圈评论
    @FormUrlEncoded
    @POST("api.php/circle/index/setDelComment.html")
    Observable<ResponseBean<String>> deleteComment(@Field("comment_id") int comment_id);

    //健康圈评论
    @FormUrlEncoded
    @POST("api.php/circle/index/setComment.html")
    Observable<ResponseBean<List<HealthCircleListBean.CommentListBean>>> comment(@Field("type") int type,
                                                                              @Field("today_id") int today_id,
                                                                              @Field("user_id") String user_id,
                                                                              @Field("content") String content,
                                                                              @Field("circle_type") String circleType);

    //健康圈点赞
    @FormUrlEncoded
    @POST("api.php/circle/index/setClickPraise.html")
    Observable<ResponseBean<PraiseStatusBean>> praiseYet(@Field("today_id") int today_id,
                                                         @Field("user_id") String user_id,
                                                         @Field("circle_type") String circleType);


    //用户回复评论
    @FormUrlEncoded
    @POST("api.php/circle/index/setComment.html")
    Observable<ResponseBean<List<HealthCircleListBean.CommentListBean>>> replyComment(@Field("type") int type,
                                                                      @Field("today_id") int today_id,
                                                                      @Field("user_id") String user_id,
                                                                      @Field("reply_user_id") String replyUserId,
                                                                      @Field("content") String content,
                                                                      @Field("circle_type") String circleType);

    //设置健康圈自定义背景
    @FormUrlEncoded
    @POST("api.php/circle/index/setHealthCircleBgImage.html")
    Observable<ResponseBean<String>> setCircleBgImg(@Field("user_id") String user_id, @Field("avatar") String avatar);

    //获取健康圈评论详情里的信息
    @FormUrlEncoded
    @POST("api.php/assist/index/circlePage")
    Observable<ResponseBean<HealthCircleListBean>> commentDetail(@Field("user_id") String user_id,
                                                                 @Field("today_id") String today_id);

    //获取健康圈列表
    @FormUrlEncoded
    @POST("api.php/circle/index/getCricleList")
    Observable<ResponseBean<ArrayList<HealthCircleListBean>>> getHealthCircleList(@Field("type") int type,
                                                                                  @Field("user_id") String user_id,
                                                                                  @Field("other_user_id") String other_user_id,
                                                                                  @Field("page") int page,
                                                                                  @Field("doc_type") int doc_type);

    // 获取我的健康圈首页红点
    @FormUrlEncoded
    @POST("api.php/assist/index/index")
    Observable<ResponseBean<RedTipBean>> getRedTipNum(@Field("user_id") String user_id);

    //上传多张图片
    @POST("api.php/index/index/dealPictures")
    Observable<ResponseBean<List<String>>> dealPictures(@Body MultipartBody body);

    //添加计划
    @FormUrlEncoded
    @POST("api.php/circle/index/setTodayHealthPlan")
    Observable<ResponseBean<String>> setTodayHealthPlan(@Field("user_id") String user_id,
                                                        @Field("plan_id") String plan_id,
                                                        @Field("content") String content,
                                                        @Field("clock_id") String clock_id,
                                                        @Field("address") String address,
                                                        @Field("limit") String limit,
                                                        @Field("type") String type,
                                                        @Field("sec_type") String sec_type);

    //上传图片获取头像
    @Multipart
    @POST("api.php/index/user/avatar")
    Observable<ResponseBean> uploadImage(@Part MultipartBody.Part file, @Part("user_id") RequestBody user_id);


    //上传营业执照图片
    @Multipart
    @POST("api.php/index/user/bnessPic")
    Observable<ResponseBean> setBnessPic(@Part MultipartBody.Part file, @Part("user_id") RequestBody user_id, @Part("bness_license_pic") RequestBody bness_license_pic);


    //获取数据计划列表
    @FormUrlEncoded
    @POST("api.php/circle/index/getTodayHealthPlan")
    Observable<ResponseBean<ArrayList<HealthPlanBean>>> getHealthCirclePlanTodayList(@Field("user_id") String user_id);

    //获取计划内容
    @FormUrlEncoded
    @POST("api.php/circle/index/getPlanProject")
    Observable<ResponseBean<HealthPlanDetailBean>> getPlanProject(@Field("user_id") String user_id,
                                                                  @Field("plan_id") String plan_id);

    //发布健康圈条目
    @POST("api.php/circle/index/setTodayHealthCircle.html")
    Observable<ResponseBean<String>> setTodayHealthCircle(@Body RequestBody requestBody);


    //发布红点时间
    @FormUrlEncoded
    @POST("api.php/assist/index/updateTime")
    Observable<ResponseBean<String>> updateRedTipTime(@Field("user_id") String user_id, @Field("type") String type);

    //上传图片返回当前图片
    @Multipart
    @POST("api.php/index/index/dealPicture")
    Observable<ResponseBean<String>> dealPic(@Part MultipartBody.Part file);


    /**
     * Uploads one file part to the same dealPicture path as dealPic above, but returns a raw
     * ResponseBean instead of ResponseBean<String>. The argument is a complete MultipartBody.Part,
     * so its form-data name, filename and content type are set when the caller builds it.
     */
    @Multipart
    @POST("api.php/index/index/dealPicture")
    Observable<ResponseBean> dealPicture(@Part MultipartBody.Part file);

    //创建群
    @FormUrlEncoded
    @POST("api.php/group/index/groupCreate")
    Observable<ResponseBean<GroupBean>> groupCreatename(@Field("user_id") String user_id,
                                                        @Field("group_name") String group_name,
                                                        @Field("group_pic") String group_pic);

    //创建群
    @FormUrlEncoded
    @POST("api.php/group/index/groupCreate")
    Observable<ResponseBean<GroupBean>> groupCreateList(@Field("user_id") String user_id,
                                                        @Field("group_member") String group_member);

    /**
     * Empty POST that returns group categories as plain Strings. No user or page field is sent, so
     * the request carries no identity or paging.
     */
    @POST("api.php/group/index/getGroupCategory")
    Observable<ResponseBean<ArrayList<String>>> getGroupCategory();

    //申请加入群

    @FormUrlEncoded
    @POST("api.php/group/index/groupJoin")
    Observable<ResponseBean> applyGroupJoin(@Field("user_id") String user_id,
                                            @Field("group_id") String group_id,
                                            @Field("group_member") String group_member,
                                            @Field("type") String type,
                                            @Field("validate_msg") String validate_msg);

    // 获取我加入的群的网络请求
    @FormUrlEncoded
    @POST("api.php/group/index/getMyGroupInfo")
    Observable<ResponseBean<MyGroupListBean>> getMyGroupInfo(@Field("user_id") String user_id);
    /**
     * Posts to groupJoin like applyGroupJoin above, with the same first four keys in the same
     * order but without validate_msg. Only the presence of that key separates the two requests.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/groupJoin")
    Observable<ResponseBean> groupJoin(@Field("user_id") String user_id,
                                       @Field("group_id") String group_id,
                                       @Field("group_member") String group_member,
                                       @Field("type") String type);

    /**
     * Sends user_id and group_id and reads a list of UserRelationBean, the element type also
     * returned by getUserRelationMembers.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/getMyFriendsCheckInGroup")
    Observable<ResponseBean<List<UserRelationBean>>> getMyFriendsCheckInGroup(@Field("user_id") String user_id,
                                                                              @Field("group_id") String group_id);

    //获取群详细信息
    @FormUrlEncoded
    @POST("api.php/group/index/getGroupDetailInfo")
    Observable<ResponseBean<GroupInfo>> getGroupDetailInfo(@Field("user_id") String user_id,
                                                           @Field("group_id") String group_id);

    //获取新人
    @FormUrlEncoded
    @POST("api.php/group/index/getUserRelationMembers")
    Observable<ResponseBean<List<UserRelationBean>>> getUserRelationMembers(@Field("user_id") String user_id,
                                                                            @Field("page") String page);

    /**
     * Needs only group_id. The payload is a single String, so the QR data arrives as text that the
     * caller turns into something it can show.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/getGroupQr")
    Observable<ResponseBean<String>> getGroupQr(@Field("group_id") String group_id);

    /**
     * Returns the notices as a list of GroupNoticeBean, while changeGroupNotice sends one
     * group_notice String. changeGroupNotice declares a raw ResponseBean with no typed notice, so
     * reading the notices back after a change needs a new call to this method.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/getGroupNotice")
    Observable<ResponseBean<List<GroupNoticeBean>>> getGroupNotice(@Field("user_id") String user_id,
                                                                   @Field("group_id") String group_id);

    /**
     * Reads what changeGroupSummary writes, returning a list of GroupIntroduceBean for a user_id
     * and group_id.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/getGroupSummary")
    Observable<ResponseBean<List<GroupIntroduceBean>>> getGroupSummary(@Field("user_id") String user_id,
                                                                       @Field("group_id") String group_id);

    /**
     * Two-argument overload that sends only keyword and page. No limit key is present, so the
     * server chooses the page size. page is an int and always sent: getGroupSearch("a", 2) posts
     * keyword=a&page=2.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/getGroupSearch")
    Observable<ResponseBean<ArrayList<CategoryGroupBean>>> getGroupSearch(@Field("keyword") String keyword,
                                                                          @Field("page") int page);

    /**
     * Three-argument overload to the same path: getGroupSearch("a", 2, 10) posts
     * keyword=a&page=2&limit=10. Both overloads return ArrayList<CategoryGroupBean>, so a caller
     * can switch between them without changing its result handling.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/getGroupSearch")
    Observable<ResponseBean<ArrayList<CategoryGroupBean>>> getGroupSearch(@Field("keyword") String keyword,
                                                                          @Field("page") int page,
                                                                          @Field("limit") int limit);

    //修改群信息

    @FormUrlEncoded
    @POST("api.php/group/index/changeGroupName")
    Observable<ResponseBean> changeGroupName(@Field("group_name") String group_name,
                                             @Field("group_id") String group_id,
                                             @Field("deal_user_id") String deal_user_id);

    /**
     * Takes group_id first and user_id second, while setGroupManager below takes user_ids first,
     * as one String. The argument order of the two calls does not match. Both also send
     * deal_user_id.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/removeGroupManager")
    Observable<ResponseBean> removeGroupManager(@Field("group_id") String group_id,
                                                @Field("user_id") String user_id,
                                                @Field("deal_user_id") String deal_user_id);

    // 设置群管理员
    @FormUrlEncoded
    @POST("api.php/group/index/setGroupManager")
    Observable<ResponseBean> setGroupManager(@Field("user_ids") String user_ids,
                                             @Field("group_id") String group_id,
                                             @Field("deal_user_id") String deal_user_id);

    /**
     * Posts group_id, type, user_id and deal_user_id. type is a String here, so the caller formats
     * any numeric value, and a null type drops the key.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/userDealGroupAccess")
    Observable<ResponseBean> userDealGroupAccess(@Field("group_id") String group_id,
                                                 @Field("type") String type,
                                                 @Field("user_id") String user_id,
                                                 @Field("deal_user_id") String deal_user_id);

    /**
     * type and status are both free Strings, so the client does not check which values are
     * accepted. They travel as form fields next to group_id and deal_user_id, in parameter order.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/changeGroupInviOrSearchStatus")
    Observable<ResponseBean> changeGroupInviOrSearchStatus(@Field("group_id") String group_id,
                                                           @Field("type") String type,
                                                           @Field("status") String status,
                                                           @Field("deal_user_id") String deal_user_id);


    // 修改群简介
    @FormUrlEncoded
    @POST("api.php/group/index/changeGroupSummary")
    Observable<ResponseBean> changeGroupSummary(@Field("user_id") String user_id,
                                                @Field("group_id") String group_id,
                                                @Field("group_summary") String group_summary);

    /**
     * Sends the whole notice text in group_notice, form-encoded so line breaks and non-ASCII text
     * are escaped in the body. This call sends user_id and no deal_user_id, unlike changeGroupName
     * and changeGroupAvatar.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/changeGroupNotice")
    Observable<ResponseBean> changeGroupNotice(@Field("user_id") String user_id,
                                               @Field("group_id") String group_id,
                                               @Field("group_notice") String group_notice);


    /**
     * Sends only user_id and group_id, with no deal_user_id, and declares a raw ResponseBean with
     * no typed payload.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/groupDis")
    Observable<ResponseBean> groupDis(@Field("user_id") String user_id,
                                      @Field("group_id") String group_id);

    /**
     * Takes group_avatar as a String form field, not a file part, so no image is uploaded in this
     * request. A new image has to reach the server through another call, such as dealPic, whose
     * payload is a String.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/changeGroupAvatar")
    Observable<ResponseBean> changeGroupAvatar(@Field("group_id") String group_id,
                                               @Field("group_avatar") String group_avatar,
                                               @Field("deal_user_id") String deal_user_id);

    /**
     * Sends user_id, group_id and king_user_id. The second user id has its own key here, not
     * deal_user_id as in most group changes.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/changeGroupKing")
    Observable<ResponseBean> changeGroupKing(@Field("user_id") String user_id,
                                             @Field("group_id") String group_id,
                                             @Field("king_user_id") String king_user_id);


    /**
     * Sends the same three keys as removeGroupManager, in the same order: group_id, user_id,
     * deal_user_id. Only the groupQuit path sets it apart.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/groupQuit")
    Observable<ResponseBean> groupQuit(@Field("group_id") String group_id,
                                       @Field("user_id") String user_id,
                                       @Field("deal_user_id") String deal_user_id);

    /**
     * Single-argument overload of getGroupDetailInfo. It posts only group_id to the getGroupAvatar
     * path and returns a String payload. The two-argument version earlier returns GroupInfo from
     * getGroupDetailInfo, so the endpoint reached depends only on how many arguments the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("api.php/group/index/getGroupAvatar")

    Observable<ResponseBean<String>> getGroupDetailInfo(@Field("group_id") String group_id);

    //获取医生订单详情
    @FormUrlEncoded
    @POST("api.php/order/order/getDoctorOrderDetail")
    Observable<ResponseBean<DetailsBean>> getDoctorOrderDetail(@Field("order_num") String order_num,
                                                               @Field("order_type") String order_type);


    //获取机场城市代码
    @POST("v1/airticket/airportcode/")
    Observable<ResponseBean<List<AirPortCityBean>>> getAirPortCode();

    /**
     * Parameterless POST with an empty body. Nothing in the request itself identifies the user, so
     * anything the endpoint needs beyond the URL must come from how the HTTP client is configured.
     */
    @POST("api.php/getAuth")
    Observable<ResponseBean<AuthBean>> getAuth();

    //获取用户的钱包信息
    @FormUrlEncoded
    @POST("api.php/order/order/getUserWallet")
    Observable<ResponseBean<UserWalletBean>> getUserWallet(@Field("user_id") String user_id,
                                                           @Field("role_type") String role_type);

    //再次支付订单
    @FormUrlEncoded
    @POST("api.php/order/order/userAgainPay")
    Observable<ResponseBean<MyPayViewBean>> userAgainPay(@Field("order_num") String order_num,
                                                         @Field("pay_type") String pay_type);

    //定制服务
    @FormUrlEncoded
    @POST("api.php/order/service/customizeServerMoney")
    Observable<ResponseBean<Object>> customizeServerMoney(@Field("user_id") String user_id,
                                                          @Field("server_info_id") String server_info_id,
                                                          @Field("is_open") String is_open,
                                                          @Field("fee") String fee);

    //绑定卡号
    @FormUrlEncoded
    @POST("api.php/order/order/userBindCard")
    Observable<ResponseBean> userBindCard(@Field("cardNo") String cardNo,
                                          @Field("user_id") String user_id,
                                          @Field("bankName") String bankName);

    //告诉后台这单我不支付
    @FormUrlEncoded
    @POST("api.php/order/order/userCloseOrder")
    Observable<ResponseBean> userCloseOrder(@Field("out_trade_no") String out_trade_no);

    //调起微信 后关闭订单
    @FormUrlEncoded
    @POST("api.php/order/order/wxCloseOrder")
    Observable<ResponseBean> wxCloseOrder(@Field("out_trade_no") String out_trade_no);

    //告诉后台这单生效了
    @FormUrlEncoded
    @POST("api.php/order/order/createdTalkRule")
    Observable<ResponseBean> createdTalkRule(@Field("out_trade_no") String out_trade_no);

    //获取医院列表
    @FormUrlEncoded
    @POST("api.php/index/medical/getHospital")
    Observable<ResponseBean<List<CityBean>>> hospitalList(@Field("type") String type,
                                                          @Field("province") String province,
                                                          @Field("city") String city,
                                                          @Field("name") String name);

    //根据卡号得到当前用户是否绑定过支付的信息
    @FormUrlEncoded
    @POST("api.php/order/order/getCardInfo")
    Observable<ResponseBean<CardInfoBean>> getCardInfo(@Field("cardNo") String cardNo);

    //获取订单列表
    @FormUrlEncoded
    @POST("api.php/order/order/orderList")
    Observable<ResponseBean<List<OrderDetailsBean>>> getOrderList(@Field("user_id") String user_id, @Field("type") String type);


    //获取到订单的详情界面
    @FormUrlEncoded
    @POST("api.php/order/order/getOrderDetailInfo")
    Observable<ResponseBean<OrderDetailInfoBean>> getOrderDetailInfo(@Field("order_num") String order_num);

    //获取到钱包的交易明细
    @FormUrlEncoded
    @POST("api.php/order/order/userOrderDetailList")
    Observable<ResponseBean<List<TransactionTimeBean>>> userOrderDetailList(@Field("user_id") String user_id,
                                                                            @Field("page") int page,
                                                                            @Field("role_type") String role_type);

    //获取我的服务
    @FormUrlEncoded
    @POST("api.php/medical/expert/patientPlan")
    Observable<ResponseBean<List<ExecutionPlanPatientBean>>> patientPlan(@Field("user_id") String user_id,
                                                                         @Field("type") String type,
                                                                         @Field("sec_type") String sec_type,
                                                                         @Field("page") int page);

    //获取健康规划中的服务
    @FormUrlEncoded
    @POST("api.php/medical/expert/patientPlan")
    Observable<ResponseBean<ArrayList<UserInPlanBean>>> getUserInPlan(@Field("user_id") String user_id,
                                                                      @Field("page") String page);

    //获取服务中的患者
    @FormUrlEncoded
    @POST("api.php/medical/expert/servingList")
    Observable<ResponseBean<List<PatientBean>>> patientPlan(@Field("user_id") String user_id,
                                                            @Field("page") int page);


    //获取历史患者
    @FormUrlEncoded
    @POST("api.php/medical/expert/historyList")
    Observable<ResponseBean<List<PatientBean>>> historyList(@Field("user_id") String user_id,
                                                            @Field("page") int page);

    //获取所有专家
    @FormUrlEncoded
    @POST("api.php/medical/expert/getExpertList")
    Observable<ResponseBean<ArrayList<Friend>>> getExpertList(@Field("user_id") String user_id,
                                                              @Field("type") String type,
                                                              @Field("depart") String depart,
                                                              @Field("city") String city,
                                                              @Field("rapidly") String rapidly,
                                                              @Field("sorts") String sorts,
                                                              @Field("keyWord") String key_word,
                                                              @Field("page") String page);

    //获取所有收藏的专家   参数  user_id,page
    @FormUrlEncoded
    @POST("api.php/medical/expert/collectExpertList")
    Observable<ResponseBean<ArrayList<Friend>>> getFavExpList(@Field("user_id") String user_id,
                                                              @Field("page") String page);

    //创建 取消 收藏 (Post) 参数  user_id,expert_id,expert_uid
    @FormUrlEncoded
    @POST("api.php/medical/expert/collectExpert")
    Observable<ResponseBean> setFavExp(@Field("user_id") String user_id,
                                       @Field("expert_id") String expert_id,
                                       @Field("expert_uid") String expert_uid);


    //获取评价信息  user_id,friend_id,type,order_id
    @FormUrlEncoded
    @POST("api.php/medical/expert/getAssessInfo")
    Observable<ResponseBean<RateInfoBean>> getRateInfo(@Field("user_id") String user_id,
                                                       @Field("friend_id") String friend_id,
                                                       @Field("type") String type,
                                                       @Field("order_id") String order_id);

    //获取专家详情 user_id,expert_id
    @FormUrlEncoded
    @POST("api.php/medical/expert/expertDetail")
    Observable<ResponseBean<ExpertDetailBean>> getExpertDetail(@Field("user_id") String user_id,
                                                               @Field("expert_id") String expert_id);

    //获取专家评价列表 user_id,expert_id,page
    @FormUrlEncoded
    @POST("api.php/medical/expert/assessList")
    Observable<ResponseBean<ArrayList<ExpertDetailBean.Common>>> getExpComList(@Field("user_id") String user_id,
                                                                               @Field("expert_id") String expert_id,
                                                                               @Field("page") String page);

    //个人信息
    @FormUrlEncoded
    @POST("api.php/index/user/getExpertInfo")
    Observable<ResponseBean<Friend>> getExpertInfo(@Field("user_id") String user_id,
                                                   @Field("type") String type);

    //真实姓名 (保存个人信息)
    @FormUrlEncoded
    @POST("api.php/index/user/realName")
    Observable<ResponseBean> realName(@Field("user_id") String user_id,
                                      @Field("card_id") String card_id,
                                      @Field("province") String province,
                                      @Field("city") String city,
                                      @Field("area") String area,
                                      @Field("work_unit") String work_unit,
                                      @Field("work_address") String work_address,
                                      @Field("zy_book") String zy_book,
                                      @Field("zg_book") String zg_book,
                                      @Field("js_book") String js_book);

    //保存个人信息 ("user_id,type,major,major_body,card_id,hospital,province,city,area,work_address,zg_book,zy_book,js_book,is_ren"
    @FormUrlEncoded
    @POST("api.php/index/user/editExpertInfo")
    Observable<ResponseBean<Friend>> editExpertInfo(@Field("user_id") String user_id,
                                                    @Field("type") String type,
                                                    @Field("major") String major,
                                                    @Field("major_body") String major_body,
                                                    @Field("card_id") String card_id,
                                                    @Field("hospital") String hospital,
                                                    @Field("province") String province,
                                                    @Field("city") String city,
                                                    @Field("area") String area,
                                                    @Field("work_address") String work_address,
                                                    @Field("zg_book") String zg_book,
                                                    @Field("zy_book") String zy_book,
                                                    @Field("js_book") String js_book,
                                                    @Field("is_ren") String is_ren);


    //检查别人有没有评价过 user_id,friend_id,type
    @FormUrlEncoded
    @POST("api.php/medical/expert/checkAssess")
    Observable<ResponseBean<TypeBean>> checkAssess(@Field("user_id") String user_id,
                                                   @Field("friend_id") String friend_id,
                                                   @Field("type") String type);

    /**
     * Posts user_id and an item id to the assessUserful path and returns a String payload. A null
     * id leaves the key out of the body.
     */
    @FormUrlEncoded
    @POST("api.php/medical/expert/assessUserful")
    Observable<ResponseBean<String>> setUseFul(@Field("user_id") String user_id,
                                               @Field("id") String id);

    /**
     * Posts six String fields. grade travels as text, so the caller converts a numeric score
     * before the call. This method names the other user expert_uid, while getRateInfo and
     * checkAssess send their second user as friend_id.
     */
    @FormUrlEncoded
    @POST("api.php/medical/expert/assess")
    Observable<ResponseBean> rateExpert(@Field("user_id") String user_id,
                                        @Field("expert_uid") String expert_uid,
                                        @Field("grade") String grade,
                                        @Field("content") String content,
                                        @Field("type") String type,
                                        @Field("order_id") String order_id);

    //提交投诉
    @FormUrlEncoded
    @POST("api.php/medical/specialist/editComplaint")
    Observable<ResponseBean> setEditComplaint(@Field("user_id") String user_id,
                                              @Field("respondent") String respondent,
                                              @Field("type") String type,
                                              @Field("content") String content);


    // 更新健康计划状态
    @FormUrlEncoded
    @POST("api.php/health/index/updateHealthStatus")
    Observable<ResponseBean<String>> updateHealthStatus(@Field("user_id") String user_id, @Field("id") String id,
                                                        @Field("status") String status, @Field("dated") String dated,
                                                        @Field("fail_id") String fail_id, @Field("fail_content") String fail_content);

    // 更换手机号码
    @FormUrlEncoded
    @POST("api.php/index/user/updatePhone")
    Observable<ResponseBean<String>> updatePhone(@Field("phone") String phone,
                                                 @Field("user_id") String user_id);

    // 添加常用地址
    @FormUrlEncoded
    @POST("api.php/index/user/address")
    Observable<ResponseBean<String>> setAddress(@Field("tell") String tell, @Field("consignee") String consignee,
                                                @Field("zip_code") String zip_code, @Field("city") String city,
                                                @Field("province") String province, @Field("county") String county,
                                                @Field("address") String address, @Field("user_id") String user_id);

    // 更新地址
    @FormUrlEncoded
    @POST("api.php/index/user/updateRess")
    Observable<ResponseBean<String>> updateRess(@Field("tell") String tell, @Field("consignee") String consignee,
                                                @Field("zip_code") String zip_code, @Field("city") String city,
                                                @Field("province") String province, @Field("county") String county,
                                                @Field("address") String address, @Field("user_id") String user_id,
                                                @Field("id") String id);

    // 删除地址
    @FormUrlEncoded
    @POST("api.php/index/user/delRess")
    Observable<ResponseBean<String>> delRess(@Field("user_id") String user_id, @Field("id") String id);

    // 获取地址列表
    @FormUrlEncoded
    @POST("api.php/index/user/getListRess")
    Observable<ResponseBean<List<AddressBean>>> getListRess(@Field("user_id") String user_id);

    // 修改用户信息
    @FormUrlEncoded
    @POST("api.php/index/user/updateUser")
    Observable<ResponseBean<String>> updateUser(@Field("user_id") String user_id,
                                                @Field("name") String name, @Field("sex") int sex);

    // 设置好友备注名
    @FormUrlEncoded
    @POST("api.php/index/user/setFriendsName")
    Observable<ResponseBean> setFriendName(@Field("user_id") String user_id,
                                           @Field("friend_id") String friend_id, @Field("name") String name);

    //二维码
    @FormUrlEncoded
    @POST("api.php/index/user/qr_code")
    Observable<ResponseBean<String>> getqrcode(@Field("user_id") String user_id);


    // 融云 token
    @FormUrlEncoded
    @POST("api.php/friend/rongcloud/")
    Observable<ResponseBean<String>> getIMToken(@Field("access_token") String access_token);

    // 搜索  加好友
    @FormUrlEncoded
    @POST("api.php/friend/friendlist/")
    Observable<ResponseBean<IMFriendSeachBean>> getIMFriendList(@Field("page") int page,
                                                                @Field("keywords") String keywords,
                                                                @Field("access_token") String access_token);

    /**
     * Posts user_id, author_id and message_id to the collection path and gets a String payload.
     * collectionList and collectionInfo read entries back as CollectionListBean.
     */
    @FormUrlEncoded
    @POST("api.php/message/index/collection")
    Observable<ResponseBean<String>> collection(@Field("user_id") String user_id,
                                                @Field("author_id") String author_id,
                                                @Field("message_id") String message_id);

    /**
     * Returns the entries for a user_id as a list of CollectionListBean. It sends no page field,
     * unlike msgList.
     */
    @FormUrlEncoded
    @POST("api.php/message/index/collectionList")
    Observable<ResponseBean<List<CollectionListBean>>> collectionList(@Field("user_id") String user_id);

    /**
     * Reads one CollectionListBean for a user_id and message_id, the same bean type as each
     * element of collectionList.
     */
    @FormUrlEncoded
    @POST("api.php/message/index/collectionInfo")
    Observable<ResponseBean<CollectionListBean>> collectionInfo(@Field("user_id") String user_id,
                                                                @Field("message_id") String message_id);

    /**
     * The id is URL-encoded into the {id} placeholder, so addIMFriend("42", t) posts
     * access_token=t to api.php/friend/friendadd/42. A null field is simply skipped, but Retrofit
     * rejects a null id with an IllegalArgumentException when it builds the request.
     */
    @FormUrlEncoded
    @POST("api.php/friend/friendadd/{id}")
    Observable<ResponseBean<String>> addIMFriend(@Path("id") String id,
                                                 @Field("access_token") String access_token);

    /**
     * Same shape as addIMFriend on the friendagree path: the id goes into the URL, and only
     * access_token is in the body. Like getIMToken and getIMFriendList, it sends access_token
     * instead of user_id.
     */
    @FormUrlEncoded
    @POST("api.php/friend/friendagree/{id}")
    Observable<ResponseBean<String>> addIMFriendOk(@Path("id") String id,
                                                   @Field("access_token") String access_token);

    /**
     * Posts user_id and id to index/health/getHealthInfo and reads a HealthBean. This path is
     * separate from the health/index paths used by the plan methods above.
     */
    @FormUrlEncoded
    @POST("api.php/index/health/getHealthInfo")
    Observable<ResponseBean<HealthBean>> getHealthInfo(@Field("user_id") String user_id,
                                                       @Field("id") String id);

    /**
     * Pages with an int page that is always sent, so page 0 goes as page=0 rather than being left
     * out. The elements are NewNoticeContentBean, the type pushCommentList also returns.
     */
    @FormUrlEncoded
    @POST("api.php/assist/index/msgList")
    Observable<ResponseBean<List<NewNoticeContentBean>>> msgList(@Field("user_id") String user_id,
                                                                 @Field("page") int page);


    /**
     * Uses the pushPage path with a String type and no page field, and returns
     * NewNoticeContentBean items like msgList.
     */
    @FormUrlEncoded
    @POST("api.php/assist/index/pushPage")
    Observable<ResponseBean<List<NewNoticeContentBean>>> pushCommentList(@Field("user_id") String user_id,
                                                                         @Field("type") String type);


    /**
     * Posts user_id, id and type to msgListEdit and returns a String payload. Each of the three is
     * a String, so passing null drops that key from the request.
     */
    @FormUrlEncoded
    @POST("api.php/assist/index/msgListEdit")
    Observable<ResponseBean<String>> msgListEdit(@Field("user_id") String user_id,
                                                 @Field("id") String id,
                                                 @Field("type") String type);


    /**
     * Sends user_uniq plus two URL strings, oss_url and oss_cover_url, as plain form fields. The
     * media itself is not uploaded by this call, and the reply is read as RecordBean.
     */
    @FormUrlEncoded
    @POST("api.php/record")
    Observable<ResponseBean<RecordBean>> record(@Field("user_uniq") String user_uniq,
                                                @Field("oss_url") String oss_url,
                                                @Field("oss_cover_url") String oss_cover_url);


    // 分享档案的接口
    @FormUrlEncoded
    @POST("api.php/index/Archives/shareArchives")
    Observable<ResponseBean<String>> shareArchives(@Field("user_id") String user_id,
                                                   @Field("friend_id") String friend_id,
                                                   @Field("id") String id,
                                                   @Field("nickname") String nickname,
                                                   @Field("avatar") String avatar,
                                                   @Field("age") String age,
                                                   @Field("sex") String sex,
                                                   @Field("weight") String weight,
                                                   @Field("height") String height,
                                                   @Field("blood_pressure[]") List<String> blood_pressure,
                                                   @Field("blood_sugar[]") List<String> blood_sugar,
                                                   @Field("major_medical_history[]") List<String> major_medical_history,
                                                   @Field("family_history[]") List<String> family_history,
                                                   @Field("allergic_history[]") List<String> allergic_history,
                                                   @Field("physique_test[]") List<String> physique_test,
                                                   @Field("trace_element[]") List<String> trace_element,
                                                   @Field("medical_examination_report[]") List<String> medical_examination_report,
                                                   @Field("current_illness[]") List<String> current_illness,
                                                   @Field("friend_type") String friend_type);


    //第三方登陆判断手机是否是这里的用户
    @FormUrlEncoded
    @POST("api.php/index/index/threeLogin")
    Observable<ResponseBean<CheckUserBean>> threeLogin(@Field("openid") String openid,
                                                       @Field("type") String type);


    //第三方登陆 如果当前手机号是这里的 返回用户
    @FormUrlEncoded
    @POST("api.php/index/index/threeLoginPhone")
    Observable<ResponseBean<CheckUserBean>> threeLoginPhone(@Field("openid") String openid,
                                                            @Field("type") String type,
                                                            @Field("name") String name);

    // 注册new
    @FormUrlEncoded
    @POST("api.php/index/index/registerNew")
    Observable<ResponseBean<FriendListBean>> registerNew(@Field("name") String name,
                                                         @Field("password") String password);

    //第三方注册
    @FormUrlEncoded
    @POST("api.php/index/index/registerNew")
    Observable<ResponseBean<FriendListBean>> switchregisterNew(@Field("name") String name,
                                                               @Field("type") String type);


    //分享档案 获取分享档案信息
    @FormUrlEncoded
    @POST("api.php/index/Archives/shareArchivesInfo")
    Observable<ResponseBean<BrowseShareArchivesBean>> browseShareArchivesInfo(@Field("user_id") String user_id,
                                                                              @Field("id") String id);

}
