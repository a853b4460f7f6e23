package selrenix.cn.com.rxhttp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import selrenix.cn.com.bean.ResponseBean;

/**
 * handleResponseT(): a reply whose code is "200" becomes its data; any other code becomes an
 * error (ServerError) carrying the server's code and msg, which the screens toast.
 * ioTransformer: work on Schedulers.io(), results on the main thread.
 */
public class RetrofitHandler {

    public static final Observable.Transformer<Object, Object> ioTransformer = o -> o
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<Object, T> handleResponseT() {
        return o -> o.flatMap(reply -> {
            ResponseBean<T> bean = (ResponseBean<T>) reply;
            return "200".equals(bean.getCode())
                    ? Observable.just(bean.getData())
                    : Observable.<T>error(new ServerError(bean.getCode(), bean.getMsg()));
        });
    }

    /** As handleResponseT, for the new-friend list. */
    public static <T> Observable.Transformer<Object, T> handleResponseTNew() {
        return handleResponseT();
    }

    /** Keeps the whole envelope (the place search reads its status, total and results). */
    public static Observable.Transformer<Object, ResponseBean> handlerResponseStr() {
        return o -> o.flatMap(reply -> {
            ResponseBean bean = (ResponseBean) reply;
            return bean.getCode() == null || "200".equals(bean.getCode())
                    ? Observable.just(bean)
                    : Observable.<ResponseBean>error(new ServerError(bean.getCode(), bean.getMsg()));
        });
    }

    /** A reply whose code is not "200": getMessage() is the server's msg. */
    public static class ServerError extends RuntimeException {
        private final String code;

        public ServerError(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return getMessage();
        }

        /** Read as retrofit's HttpException reads ("HTTP 501 ..."): screens look for the code in it. */
        @Override
        public String toString() {
            return "HTTP " + code + " " + getMessage();
        }
    }
}
