/*
 * Static helpers that fetch lists of groups and hand them to a caller through one of two callback
 * interfaces. Each request passes through RetrofitHandler.handleResponseT and then ioTransformer
 * before it is subscribed. On success and on error alike, the SpringView refresh and load
 * animation is stopped before the callback runs. The category list also shows the activity's
 * loading dialog and closes it on either outcome.
 */
package selrenix.cn.com.activity.group.present;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.bean.CategoryGroupBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import java.util.ArrayList;

public class CategoryGroupListPresent {


    /**
     * search_value goes back to successful with the results, so the caller can tell which query a
     * list belongs to.
     */
    public static void getGroupSearch(final SearchGroupListCall call, String search_value, int types,
                                      final SpringView mSpring, int page_number) {
        RetrofitHttp.getInstance().getGroupSearch(search_value, types,page_number)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer).subscribe(list -> {
            mSpring.onFinishFreshAndLoad();
            // The cast assumes the handled response is an ArrayList of CategoryGroupBean.
            call.successful((ArrayList<CategoryGroupBean>) list, search_value);
        }, throwable -> {
            mSpring.onFinishFreshAndLoad();
            call.onfail();
            System.out.println(throwable.toString());
        });
    }

    public static void getCategoryGroupList(final SpringView mSpring, final BaseActivity activity,
                                            final CategoryGroupListCall call, String category_id, int page_number) {

        activity.showDialog();
        // Uses the two-argument getGroupSearch, with the category id in place of a search text and
        // no type.
        RetrofitHttp.getInstance().getGroupSearch(category_id, page_number)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer).subscribe(list -> {
            activity.dismissDialog();
            mSpring.onFinishFreshAndLoad();
            call.successful((ArrayList<CategoryGroupBean>) list);
        }, throwable -> {
            activity.dismissDialog();
            mSpring.onFinishFreshAndLoad();
            call.onfail();
            System.out.println(throwable.toString());
        });
    }


    /**
     * Callback for getGroupSearch; onfail carries no error detail.
     */
    public interface SearchGroupListCall {
        void successful(ArrayList<CategoryGroupBean> grouplist, String search);

        void onfail();
    }

    /**
     * Callback for getCategoryGroupList; onfail gets no detail, because the throwable is only
     * printed.
     */
    public interface CategoryGroupListCall {
        void successful(ArrayList<CategoryGroupBean> list);

        void onfail();
    }
}
