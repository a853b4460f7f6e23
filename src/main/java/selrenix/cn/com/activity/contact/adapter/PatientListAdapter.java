/*
 * Displays PatientBean rows in one of two layouts fixed at construction, because the type argument
 * is returned as the view type for every row. Type 2 uses history_patient_list_item with
 * PatientAdaptet_Holder; any other type uses service_patient_list_item with ServicePatientsHolder.
 * setData swaps in the caller's list and redraws.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.holder.PatientAdaptet_Holder;
import selrenix.cn.com.activity.contact.holder.ServicePatientsHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.PatientBean;

import java.util.ArrayList;
import java.util.List;

public class PatientListAdapter extends RecyclerView.Adapter<BaseHolder>{

    List<PatientBean> patientBeanlist = new ArrayList<>();
    private Activity activity;

    /**
     * Set once in the constructor and applied to every row, not per item.
     */
    int type = 0;

    public PatientListAdapter(Activity activity,int type) {
        this.type = type;
        this.activity = activity;
    }



    public void setData(ArrayList<PatientBean> patientBeans) {
        // Shares the caller's list, so whatever the caller later clears or adds is what the
        // adapter shows.
        this.patientBeanlist = patientBeans;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2){
            View view = LayoutInflater.from(activity).inflate(R.layout.history_patient_list_item, parent, false);
            return new PatientAdaptet_Holder(view, activity);
        }else {
            View view = LayoutInflater.from(activity).inflate(R.layout.service_patient_list_item, parent, false);
            return new ServicePatientsHolder(view, activity);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {

        PatientBean patientBean = patientBeanlist.get(position);
        holder.itemView.setTag(patientBean);
        holder.setDate(patientBean);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return patientBeanlist == null ? 0 : patientBeanlist.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: type 1 returns 1 and type 2 returns 2; any other type returns 100, which
        // onCreateViewHolder handles like 1.
        int returnType = 100;
        switch(type){
            case 1:
                returnType = 1;
                break;
            case 2:
                returnType = 2;
                break;
            default:
                break;
        }
        return returnType;
    }
}
