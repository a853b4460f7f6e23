/*
 * Reads and replaces a group's avatar through RetrofitHttp, reporting each outcome to an
 * IGroupRequestCallBack as a GroupIconBean. Reading is one request whose response is cast to a
 * String URL. Replacing is a two-step chain: the local image file is uploaded as a multipart form,
 * the first URL in the returned list is taken, and only then is changeGroupAvatar called with that
 * URL and the current user's user_uniq from MyApp. Each request is composed with
 * RetrofitHandler.handleResponseT and then RetrofitHandler.ioTransformer before subscribing, and
 * an error in either step ends in onFail.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupIconBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupIconMoudleImp implements IGroupIconMoudle{
    /**
     * Uses the single-argument getGroupDetailInfo overload, passing only the target id, unlike the
     * two-argument call other classes use for full group details.
     */
    @Override
    public void getGroupIconUrl(final IGroupRequestCallBack<GroupIconBean> callBack, String targetid) {
        RetrofitHttp.getInstance().getGroupDetailInfo(targetid)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    String url = (String) response;
                    GroupIconBean bean = new GroupIconBean();
                    // Type 1 here and type 2 after a change are the only difference between the
                    // beans handed to callers, since both carry just a type and a URL.
                    bean.setType(1);
                    bean.setUrl(url);
                    callBack.onSuccess(bean);
                },throwable -> callBack.onFail());
    }

    @Override
    public void changeGroupIcon(final IGroupRequestCallBack<GroupIconBean> callBack, String targetid,String imgUrl) {
        //先把图片上传获取网络地址，再把网络地址修改群头像
        List<String> mDatas = new ArrayList<>();
        mDatas.add(imgUrl);
        uploadPictures(callBack,targetid,mDatas);
    }

    /**
     * Builds one form part per path; with the one-element list from changeGroupIcon this yields
     * exactly one part, named file=0.
     */
    private void uploadPictures(final IGroupRequestCallBack<GroupIconBean> callBack, final String targetId, List<String> mSelected) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                //表单类型
                .setType(MultipartBody.FORM);
        //多个文件上传
        for (int i = 0; i < mSelected.size(); i++) {
            File file = new File(mSelected.get(i));
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
            //拼接各个group字段值
            builder.addFormDataPart("file=" + i, file.getName(), imageBody);
        }
        MultipartBody multipartBody = builder.build();
        RetrofitHttp
                .getInstance()
                .dealPictures(multipartBody)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    List<String> list = (ArrayList<String>) response;
                    // A null or empty upload result skips the avatar change, and then neither
                    // onSuccess nor onFail is called.
                    if (list != null && list.size() > 0){
                        String url = list.get(0);
                        RetrofitHttp.getInstance().changeGroupAvatar(targetId,url,MyApp.getMyInfo().getUser_uniq())
                                .compose(RetrofitHandler.handleResponseT())
                                .compose(RetrofitHandler.ioTransformer)
                                .subscribe(response1 -> {
                                    GroupIconBean iconBean = new GroupIconBean();
                                    iconBean.setType(2);
                                    iconBean.setUrl(url);
                                    callBack.onSuccess(iconBean);
                                },throwable -> {
                                    callBack.onFail();
                                });
                    }
                },throwable -> {
                    System.out.println(throwable.toString());
                    callBack.onFail();
                });
    }
}
