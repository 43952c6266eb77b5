/*
 * Shows the user's work-order history as a list. onCreate binds the two views and builds a Dagger
 * component that ties the presenter to this activity and the shared repositories, then calls
 * presenter.start(). The presenter answers through showList or noServiceHistory. Tapping a row
 * passes that row's ServiceReqInfo as a Serializable extra to ServiceRequestHistoryDetailActivity.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.ServiceRequestHistoryAdapter;
import com.cymevio.igas.data.model.ServiceReqInfo;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class ServiceRequestHistoryActivity extends TitleMVPBaseActivity implements ServiceRequestHistoryPresenter.ServiceRequestHistoryView {
    @Inject
    ServiceRequestHistoryPresenter presenter;

    private LinearLayout noServiceHistory;
    private ListView      serviceReqHistoryLV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request_history);
        setTitle("进度查询");
        noServiceHistory = (LinearLayout) findViewById(R.id.noServiceHistory);
        serviceReqHistoryLV = (ListView) findViewById(R.id.serviceReqHistoryLV);
        // Injection has to finish before presenter.start() below, because the presenter field
        // stays null until inject(this) returns. The module hands this activity to the presenter
        // as its view.
        DaggerServiceRequestHistoryComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .serviceRequestHistoryPresenterModule(new ServiceRequestHistoryPresenterModule(this))
                .build()
                .inject(this);
        presenter.start();
    }

    @Override
    public void setPresenter(ServiceRequestHistoryPresenter presenter) {

    }

    @Override
    public void showList(final List<ServiceReqInfo> infos) {
        ServiceRequestHistoryAdapter arrayAdapter = new ServiceRequestHistoryAdapter(this, infos);
        serviceReqHistoryLV.setAdapter(arrayAdapter);
        serviceReqHistoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ServiceRequestHistoryActivity.this, ServiceRequestHistoryDetailActivity.class);
                // The key "ServiceReqInfo" must match the one the detail activity reads, and the
                // cast throws ClassCastException at runtime if ServiceReqInfo is not Serializable.
                // The listener captures infos, so positions index the same list the adapter shows.
                intent.putExtra("ServiceReqInfo", (Serializable) infos.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void noServiceHistory() {
        // Empty state: the placeholder layout is shown and the list is hidden; nothing in this
        // class switches them back.
        noServiceHistory.setVisibility(View.VISIBLE);
        serviceReqHistoryLV.setVisibility(View.GONE);
    }
}
