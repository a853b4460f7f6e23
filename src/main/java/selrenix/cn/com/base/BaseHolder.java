/*
 * Base RecyclerView holder whose subclasses bind one data item of any type through setDate.
 */
package selrenix.cn.com.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract  class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }



     public abstract  void setDate(Object object);
}
