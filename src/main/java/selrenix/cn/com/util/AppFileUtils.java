package selrenix.cn.com.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/**
 * Uploads local pictures through the server's dealPictures endpoint (one multipart request, parts
 * "file=0", "file=1", ...) and hands back the URLs it stored them under, on the main thread.
 */
public class AppFileUtils {

    public interface FileUpLaod {
        void data(List<String> urls);

        void throwable(Throwable throwable);
    }

    @SuppressWarnings("unchecked")
    public static void uploadPictures(List<String> paths, final FileUpLaod callBack) {
        if (paths == null || paths.isEmpty()) {
            callBack.data(new ArrayList<String>());
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            builder.addFormDataPart("file=" + i, file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        RetrofitHttp.getInstance().dealPictures(builder.build())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(urls -> callBack.data((List<String>) urls), t -> callBack.throwable((Throwable) t));
    }
}
