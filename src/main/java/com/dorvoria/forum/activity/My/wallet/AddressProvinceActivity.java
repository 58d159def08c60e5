/*
 * A three-level address picker that lists provinces, then the cities of the tapped province, then
 * the areas of the tapped city, and on an area tap hands the three names back to the caller and
 * finishes. Which level is active is read from provinceName and cityName: an empty name marks the
 * level still being picked, so taps move one level down and back presses move one level up.
 * Province and city lists are kept in fields and reused, while areas are fetched on every city
 * tap. A loading flag blocks taps while a fetch runs, and city and area replies are dropped if
 * back has already moved past the id they were asked for.
 */
package com.dorvoria.forum.activity.My.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.My.adapter.AddressProvinceAdapter;
import com.dorvoria.forum.base.BaseActivity;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.QfCallback;
import com.dorvoria.forum.entity.wallet.AddressAreaEntity;
import com.dorvoria.forum.wedgit.LoadingView;

import app.core.net.ApiClient;
import app.api.WalletService;

import java.util.List;

import retrofit2.Call;

public class AddressProvinceActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public AddressProvinceAdapter adapter;

    /**
     * Set only by a non-empty province reply and never cleared, so after the first success
     * loadProvinces shows it without a network call.
     */
    public List<AddressAreaEntity.AddressAreaData> provinces;
    /**
     * Cities of the current province; back from city level clears it so the next province fetches
     * its own list instead of reusing this one.
     */
    public List<AddressAreaEntity.AddressAreaData> cities;
    /**
     * Sent to getCities and compared in its callbacks to spot stale replies; back resets it to 0,
     * which no province reply is assumed to use.
     */
    public int provinceId;
    public int cityId;
    /**
     * Empty or null means no province is picked yet; tap and back handling both branch on this and
     * on cityName.
     */
    public String provinceName;
    public String cityName;
    public String areaName;
    /**
     * True from the start of each load until that load finishes; taps are ignored meanwhile, but
     * back presses are not.
     */
    public boolean loading;

    /**
     * Sends the toolbar back action through onBackPressed, so it steps back one level instead of
     * closing the screen at once.
     */
    public void backClick(View view) {
        onBackPressed();
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: views must be found before the toolbar is used, and the adapter must
        // exist before loadProvinces calls setData on it.
        this.setContentView(R.layout.activity_address_province);
        setSlideBack();
        initViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initRecyclerView();
        loadProvinces();
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
    }

    public final void initRecyclerView() {
        adapter = new AddressProvinceAdapter(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // One adapter serves all three levels; its data is swapped by each load, so a tap is read
        // according to the current names, not the list it came from.
        adapter.setOnItemClickListener(new AddressProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddressAreaEntity.AddressAreaData addressAreaData) {
                // A tap during a fetch would be taken as a pick at the next level while the old
                // list is still shown, so it is ignored.
                if (loading) {
                    return;
                }
                // Pick province, then city, then area; the area choice returns the result
                if (TextUtils.isEmpty(provinceName)) {
                    // For example, the first tap sets the province and fetches its cities, the
                    // second sets the city and fetches its areas, and the third returns the
                    // result.
                    provinceId = addressAreaData.getId();
                    provinceName = addressAreaData.getName();
                    loadCities();
                } else if (TextUtils.isEmpty(cityName)) {
                    cityId = addressAreaData.getId();
                    cityName = addressAreaData.getName();
                    loadAreas();
                } else {
                    areaName = addressAreaData.getName();
                    // The result travels in the intent that started this screen; the caller must
                    // check for result code 103 and read the three name extras.
                    Intent intent = getIntent();
                    intent.putExtra("address_province_name", provinceName);
                    intent.putExtra("address_city_name", cityName);
                    intent.putExtra("address_area_name", areaName);
                    setResult(103, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Step back one level of the selection before leaving
        if (!TextUtils.isEmpty(cityName)) {
            // Going from area level back to city level needs no fetch, because cities still holds
            // this province's list.
            cityName = "";
            cityId = 0;
            loadCities();
        } else if (!TextUtils.isEmpty(provinceName)) {
            provinceName = "";
            provinceId = 0;
            // Clearing instead of nulling still makes loadCities see an empty list and fetch again
            // for the next province.
            if (cities != null) {
                cities.clear();
            }
            loadProvinces();
        } else {
            finish();
        }
    }

    public final void loadProvinces() {
        loading = true;
        // Cache hit: data is shown and loading cleared at once, so the whole step runs
        // synchronously.
        if (provinces != null && provinces.size() > 0) {
            adapter.setData(provinces);
            loading = false;
        } else {
            if (loadingView != null) {
                loadingView.showLoading(true);
            }
            ApiClient.getInstance().create(WalletService.class)
                    .getProvinces()
                    .enqueue(new QfCallback<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>() {
                        @Override
                        public void onSuc(BaseEntity<List<AddressAreaEntity.AddressAreaData>> result) {
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                            }
                            // An empty or null reply leaves provinces unset and the adapter
                            // unchanged, so the next call fetches again.
                            if (result.getData() != null && result.getData().size() > 0) {
                                provinces = result.getData();
                                adapter.setData(result.getData());
                            }
                        }

                        @Override
                        public void onOtherRet(BaseEntity<List<AddressAreaEntity.AddressAreaData>> result, int code) {
                            if (loadingView != null) {
                                loadingView.showFailed(false, result.getRet());
                                // The retry listener reruns the whole load, including its loading
                                // flag and spinner.
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadProvinces();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAfter() {
                            loading = false;
                        }

                        @Override
                        public void onFail(Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> call, Throwable t, int ret) {
                            if (loadingView != null) {
                                loadingView.showFailed(false, ret);
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadProvinces();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    public final void loadCities() {
        loading = true;
        // The cache is only valid for the province it was fetched for, which back handling ensures
        // by clearing it on leaving city level.
        if (cities != null && cities.size() > 0) {
            adapter.setData(cities);
            loading = false;
        } else {
            if (loadingView != null) {
                loadingView.showLoading(true);
            }
            // A reply that comes after back has left this province is dropped.
            final int requested = provinceId;
            ApiClient.getInstance().create(WalletService.class)
                    .getCities(provinceId)
                    .enqueue(new QfCallback<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>() {
                        @Override
                        public void onSuc(BaseEntity<List<AddressAreaEntity.AddressAreaData>> result) {
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                            }
                            // For example, tap province 5 so requested is 5; back resets
                            // provinceId to 0 before the reply; 5 != 0, so the reply is not shown.
                            if (requested != provinceId) {
                                return;
                            }
                            if (result.getData() != null && result.getData().size() > 0) {
                                // Cached so that backing out of area level can reshow cities
                                // without a fetch.
                                cities = result.getData();
                                adapter.setData(result.getData());
                            } else {
                                // No cities: the provinces stay shown, so the next tap picks a
                                // province again.
                                provinceName = "";
                            }
                        }

                        @Override
                        public void onOtherRet(BaseEntity<List<AddressAreaEntity.AddressAreaData>> result, int code) {
                            if (loadingView != null) {
                                // The error view does not compare ids, so it appears even for a
                                // request that back has already left.
                                loadingView.showFailed(false, result.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadCities();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAfter() {
                            // Only the current request may clear loading; a stale reply must not
                            // unlock taps while a newer load for another province may still be
                            // running.
                            if (requested == provinceId) {
                                loading = false;
                            }
                        }

                        @Override
                        public void onFail(Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> call, Throwable t, int ret) {
                            if (loadingView != null) {
                                loadingView.showFailed(false, ret);
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadCities();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    public final void loadAreas() {
        // Areas have no cache, so every city tap fetches them afresh.
        loading = true;
        if (loadingView != null) {
            loadingView.showLoading(true);
        }
        // A reply that comes after back has left this city is dropped.
        final int requested = cityId;
        ApiClient.getInstance().create(WalletService.class)
                .getAreas(cityId)
                .enqueue(new QfCallback<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<AddressAreaEntity.AddressAreaData>> result) {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                        if (requested != cityId) {
                            return;
                        }
                        if (result.getData() != null && result.getData().size() > 0) {
                            // Areas are not stored, because back from area level reshows the
                            // cached cities and a new city tap fetches its own areas.
                            adapter.setData(result.getData());
                        } else {
                            // No areas: the cities stay shown, so the next tap picks a city again.
                            cityName = "";
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<AddressAreaEntity.AddressAreaData>> result, int code) {
                        if (loadingView != null) {
                            loadingView.showFailed(false, result.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadAreas();
                                }
                            });
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Mirrors loadCities: a stale reply leaves loading as the newer load set
                        // it.
                        if (requested == cityId) {
                            loading = false;
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> call, Throwable t, int ret) {
                        if (loadingView != null) {
                            loadingView.showFailed(false, ret);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadAreas();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * No extras are read on launch; the launching intent is only used later to carry the result
     * back.
     */
    @Override
    public void initExtras() {}
}
