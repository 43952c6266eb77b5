/*
 * Shows one work order. onCreate binds the views and reads the ServiceReqInfo passed under the
 * "ServiceReqInfo" extra, then fills in the title and content and lists the order's process
 * records through ServiceReqProgressAdapter. The order findView, initData, initView, initList
 * matters, because initView and initList read both the bound views and serviceReqInfo.
 */
package com.cymevio.igas.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.ServiceReqProgressAdapter;
import com.cymevio.igas.data.model.ServiceReqInfo;
import com.cymevio.igas.data.model.ServiceReqProgress;

import java.util.List;

import javax.inject.Inject;

public class ServiceRequestHistoryDetailActivity extends TitleMVPBaseActivity implements ServiceRequestHistoryDetailPresenter.ServiceRequestHistoryDetailView {
    @Inject
    ServiceRequestHistoryDetailPresenter presenter;

    private TextView    titleTV;
    private TextView    contentTV;
    private ListView    progressLV;
    private View        progressCircle;
    private View        progressLine;
    /**
     * Set once in initData from the launching intent; it is null if the extra is absent.
     */
    private ServiceReqInfo serviceReqInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request_history_detail);
        findView();
        initData();
        initView();
        initList();
    }

    private void findView() {
        titleTV = (TextView) findViewById(R.id.titleTV);
        contentTV = (TextView) findViewById(R.id.contentTV);
        progressLV = (ListView) findViewById(R.id.progressLV);
        progressCircle = findViewById(R.id.progressCircle);
        progressLine = findViewById(R.id.progressLine);
    }

    private void initView() {
        setTitle("进度详情");
        titleTV.setText(serviceReqInfo.getTitle());
        contentTV.setText(serviceReqInfo.getContent());
    }

    private void initData() {
        // The extra key must match the one the history list writes when a row is tapped.
        serviceReqInfo = (ServiceReqInfo) getIntent().getSerializableExtra("ServiceReqInfo");
    }

    @Override
    public void setPresenter(ServiceRequestHistoryDetailPresenter presenter) {

    }

    private void initList() {

        List<ServiceReqProgress> serviceReqProgressList = serviceReqInfo.getWorkorderProcessRecordList();
        // A null list or a list of size 0 hides the timeline circle and line and leaves progressLV
        // without an adapter; one or more records get an adapter.
        if (serviceReqProgressList != null && serviceReqProgressList.size() >0 ) {
            ServiceReqProgressAdapter serviceReqProgressAdapter = new ServiceReqProgressAdapter(this, serviceReqProgressList);
            progressLV.setAdapter(serviceReqProgressAdapter);
        } else {
            progressCircle.setVisibility(View.GONE);
            progressLine.setVisibility(View.GONE);
        }
    }
}
