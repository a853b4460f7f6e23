/*
 * Fetches the list of group category names from the server using the io transformer's schedulers
 * and hands the unwrapped list to an AddGroupCall. On an error it calls onfail and prints the
 * throwable.
 */
package selrenix.cn.com.activity.contact.present;

import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public class AddGroupFramentPresent {

    public static void getGroupCategory(final AddGroupCall addGroupCall) {
        RetrofitHttp.getInstance().getGroupCategory().compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<ArrayList<String>>handleResponseT())
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> list) {
                        addGroupCall.successful(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        addGroupCall.onfail();
                        System.out.println(throwable.toString());
                    }
                });
    }

    /**
     * Callback for getGroupCategory: successful receives the category list, and onfail runs when
     * the request or the unwrapping fails.
     */
    public static interface AddGroupCall {
        void onfail();

        void successful(ArrayList<String> group_category_response);
    }
}
