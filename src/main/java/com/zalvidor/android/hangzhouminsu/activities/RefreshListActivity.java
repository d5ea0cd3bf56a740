/*
 * List screen with a filter bar. initViews binds filtrateLayout and forwards each chosen filter to
 * the hosted fragment, and initData builds a filter tree, hands it to the bar, then shows a
 * RefreshListFragment in fragment_container. initData dereferences filtrateLayout, so initViews
 * must have run first.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.os.Bundle;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.android.hangzhouminsu.fragments.RefreshListFragment;
import com.zalvidor.appbase.ui.activities.BaseTabActivity;
import com.zalvidor.appbase.ui.views.filtrate.FiltrateLayout;
import com.zalvidor.appbase.ui.views.filtrate.Filtration;

import java.util.ArrayList;
import java.util.List;

public class RefreshListActivity extends BaseTabActivity {

    private FiltrateLayout filtrateLayout;

    @Override
    public int getContextViewId() {
        return R.layout.activity_listview_sample;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        filtrateLayout = (FiltrateLayout) findViewById(R.id.filtrate_layout);
        filtrateLayout.setOnFiltrateListener(new FiltrateLayout.OnFiltrateListener() {
            @Override
            public void onFiltrate(String filtration) {
                Bundle bundle = new Bundle();
                bundle.putString("Filtration", filtration);
                doFragmentRefresh(bundle, null);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        // The top level has three entries in display order: Hangzhou, self-drive tour and
        // popularity.
        List<Filtration> filtrations = new ArrayList<>();
        Filtration province = new Filtration("杭州");
        Filtration city = new Filtration("自驾游");
        Filtration price = new Filtration("人气");
        filtrations.add(province);
        filtrations.add(city);
        filtrations.add(price);

        // The Hangzhou entry is two levels deep. Its children are the provinces Zhejiang, Hubei
        // and Guangdong, each with a flat list of two cities; Zhejiang, for example, holds
        // Hangzhou and Taizhou.
        List<Filtration> filtrationSubs = new ArrayList<>();
        Filtration subProvince = new Filtration("浙江");
        subProvince.setFiltrations(new ArrayList<String>());
        subProvince.getFiltrations().add("杭州");
        subProvince.getFiltrations().add("台州");
        Filtration subProvince2 = new Filtration("湖北");
        subProvince2.setFiltrations(new ArrayList<String>());
        subProvince2.getFiltrations().add("武汉");
        subProvince2.getFiltrations().add("黄冈");
        Filtration subProvince3 = new Filtration("广东");
        subProvince3.setFiltrations(new ArrayList<String>());
        subProvince3.getFiltrations().add("广州");
        subProvince3.getFiltrations().add("深圳");
        filtrationSubs.add(subProvince);
        filtrationSubs.add(subProvince2);
        filtrationSubs.add(subProvince3);
        province.setFiltrationChildrenList(filtrationSubs);

        // The other two entries are one level deep, with flat option lists: self-drive or
        // ancient-town tour, and popularity or price.
        city.setFiltrations(new ArrayList<String>());
        city.getFiltrations().add("自驾游");
        city.getFiltrations().add("古镇游");

        price.setFiltrations(new ArrayList<String>());
        price.getFiltrations().add("人气");
        price.getFiltrations().add("价格");

        // The bar receives the tree only after every child list is filled.
        filtrateLayout.initData(filtrations);

        // The list fragment is shown only after the filter bar has its data.
        replaceToShow(new RefreshListFragment(), R.id.fragment_container);
    }
}
