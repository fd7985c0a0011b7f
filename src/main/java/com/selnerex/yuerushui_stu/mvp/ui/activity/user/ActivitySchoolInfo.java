/*
 * Lets the user review and change their region, school type, school, grade and class, then submit
 * the chosen class. bindViews seeds the ids and labels from the profile passed in the intent, and
 * onViewClicked either opens a picker at once (region, school type) or first asks the presenter
 * for data (schools, grades) and opens the picker in the matching show* reply. One generic
 * four-level selector is reused for every choice: each opening supplies an AddressDataSource whose
 * callbacks are parked in fields, and the presenter's asynchronous replies later fill those
 * callbacks. The shared fields addressLevel and selectTarget tell showAreas and onAddressSelected
 * which choice a reply or pick belongs to, so each must be set before the matching request or
 * pick.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.addressselector.model.City;
import com.selnerex.yuerushui_stu.addressselector.model.County;
import com.selnerex.yuerushui_stu.addressselector.model.Province;
import com.selnerex.yuerushui_stu.addressselector.model.Street;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanArea;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanClass;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanGrade;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPersonalInformation;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSchool;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSchoolType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddressDataSource;
import unnamed.AddressPopup;
import unnamed.AddressSelectListener;
import unnamed.AddressSelectorView;
import unnamed.DatePickerHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.GradePopup;
import unnamed.GradeSelectorView;
import unnamed.ListLoader;
import unnamed.SchoolPopup;
import unnamed.AreaSchoolContract;
import unnamed.SchoolSelectPresenter;
import unnamed.SchoolSelectorView;
import unnamed.UserSession;

/**
 * Serves as the pick listener for every selector and popup, and as the view side of the
 * school-select contract, receiving replies through the show* methods.
 */
public class ActivitySchoolInfo extends BaseActivity implements AddressSelectListener, AreaSchoolContract.AreaSchoolView {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tv_right_function)
    TextView mTvSave;
    @BindView(R.id.tv_school_type)
    TextView mTvSchoolType;
    @BindView(R.id.tv_county)
    TextView mTvCounty;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;

    /**
     * Profile taken from the start intent; besides seeding the fields it is read again by the
     * grade selector's dismiss listener to restore gradeId.
     */
    BeanPersonalInformation personalInfo;

    /**
     * Latest area reply for each level; onCreate starts them empty and showAreas replaces each
     * list wholesale.
     */
    List<BeanArea> provinceAreas;
    List<BeanArea> cityAreas;
    List<BeanArea> countyAreas;

    /**
     * Callbacks handed over by the selectors and held until the presenter replies, since the data
     * arrives later than the request. The school and grade lists reuse the Province level and the
     * class list reuses the City level, so each show* method fills its own stored callback.
     */
    AddressDataSource.AddressCallback<Province> provinceCallback;
    AddressDataSource.AddressCallback<City> cityCallback;
    AddressDataSource.AddressCallback<County> countyCallback;
    AddressDataSource.AddressCallback<Province> schoolListCallback;
    AddressDataSource.AddressCallback<Province> gradeListCallback;
    AddressDataSource.AddressCallback<City> classListCallback;

    /**
     * Most recent popups; each opening replaces the reference, and onAddressSelected dismisses
     * whichever one is still showing.
     */
    AddressPopup addressDialog;
    SchoolPopup schoolDialog;
    GradePopup gradeDialog;

    /**
     * addressLevel is 0 for provinces, 1 for cities and 2 for counties, set just before each area
     * request so showAreas knows which callback gets the reply; selectTarget is 0 for region, 1
     * for school and 2 for grade/class and routes onAddressSelected.
     */
    int addressLevel = 0;
    int selectTarget = 0;

    AreaSchoolContract.AreaSchoolPresenter presenter;
    /**
     * Ids of the current selection, seeded from the profile and overwritten by picks;
     * schoolQueryParams, schoolParams and userParams send them to the presenter.
     */
    private long provinceId;
    private long cityId;
    private long countyId;
    private long schoolId;
    private long gradeId;
    private long classesId;
    private int schoolType;

    /**
     * Positions of the current ids in the latest lists, passed to the callbacks as the preselected
     * item; -1 means nothing is preselected. unselectedIndex always stays -1 and is what the
     * closing levels of each chain receive.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int countyIndex = -1;
    private int schoolIndex = -1;
    private int gradeIndex = -1;
    private int classIndex = -1;
    private int unselectedIndex = -1;


    /**
     * Puts the profile under the same extra key that bindViews reads back.
     */
    public static void start(Context context, BeanPersonalInformation personalInfo) {
        Intent starter = new Intent(context, ActivitySchoolInfo.class);
        starter.putExtra("", personalInfo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupHeader and bindViews, because both write to the
        // bound TextViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_information);
        ButterKnife.bind(this);

        setupHeader();
        bindViews();

        // The instance is not stored here; presenter is assigned only through setPresenter.
        new SchoolSelectPresenter(this);

        provinceAreas = new ArrayList<>();
        cityAreas = new ArrayList<>();
        countyAreas = new ArrayList<>();
    }

    /**
     * loadProvinces passes 0 for the top level, while loadCities and loadCounties pass the parent
     * id the selector supplies.
     */
    private Map<String, Object> areaParams(int areaId) {
        Map<String, Object> params = new HashMap<>();
        params.put("areaId", areaId);
        return params;
    }

    private void bindViews() {
        // Copying every id up front means the school, grade and save queries have values even if
        // the user changes nothing.
        personalInfo = getIntent().getParcelableExtra("");
        if (personalInfo != null) {

            provinceId = personalInfo.getProvinceId();
            cityId = personalInfo.getCityId();
            countyId = personalInfo.getCountyId();
            schoolId = personalInfo.getSchoolId();
            gradeId = personalInfo.getGradeId();
            classesId = personalInfo.getClassesId();
            schoolType = personalInfo.getSchoolType();

            // Only keys 1 to 3 get a label; any other schoolType leaves the label as laid out.
            if (1 == schoolType) {
                mTvSchoolType.setText("小学");
            } else if (2 == schoolType) {
                mTvSchoolType.setText("初中");
            } else if (3 == schoolType) {
                mTvSchoolType.setText("高中");
            }

            // Joins the non-blank names with single spaces and skips blank parts: province "A", an
            // empty city and county "C" give "A C".
            String address = (isBlank(personalInfo.getProvinceName()) ? "" : personalInfo
                    .getProvinceName()) + (isBlank(personalInfo.getCityName()) ? "" : " " + personalInfo.getCityName()) +
                    (isBlank(personalInfo.getCountyName()) ? "" : " " + personalInfo.getCountyName());
            mTvCounty.setText(address);
            mTvSchool.setText(personalInfo.getSchoolName());
            mTvGrade.setText(personalInfo.getGradeName() + " " + personalInfo.getClassesName());
        } else {
            showToast("数据异常");
        }
    }

    /**
     * Same test as TextUtils.isEmpty, so null or length 0 counts as blank but whitespace does not.
     */
    private boolean isBlank(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turns the shared header's right-hand action into the save button that onViewClicked handles
     * as tv_right_function.
     */
    private void setupHeader() {
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setText("保存");
        mTvCommonHeaderTitle.setText("学校信息");
    }


    @OnClick({R.id.rl_school_type, R.id.rl_county, R.id.rl_school, R.id.rl_grade, R.id.rl_function_left, R.id.tv_right_function})
    public void onViewClicked(View view) {
        // Each row is gated on a label above it being filled: school type and school need a
        // region, grade needs a school, and saving needs a grade. The school and grade rows only
        // send a request; their pickers open later in showSchools and showGrades.
        switch (view.getId()) {
            case R.id.rl_school_type:
                if (!TextUtils.isEmpty(mTvCounty.getText())) {
                    // School types come from a bundled list loaded through ListLoader, not from
                    // the presenter.
                    List<BeanSchoolType> schoolTypes = ListLoader.loadList("school_type.json",
                            BeanSchoolType.class);
                    if (schoolTypes != null && schoolTypes.size() > 0) {
                        List<String> typeNames = new ArrayList<>();
                        for (BeanSchoolType schoolType :
                                schoolTypes) {
                            typeNames.add(schoolType.getValue());
                        }
                        DatePickerHelper.setPickedListener(new DatePickerHelper.OnPickedListener() {
                            @Override
                            public void onPicked(int selectIndex) {
                                // A new type clears the school and grade labels, which blocks the
                                // grade row and saving until they are chosen again; schoolId,
                                // gradeId and classesId keep their values.
                                schoolType = schoolTypes.get(selectIndex).getKey();
                                mTvSchool.setText("");
                                mTvGrade.setText("");
                            }
                        });
                        // The current label text is passed in as the picker's initial value.
                        DatePickerHelper.showStringPicker(context, typeNames, mTvSchoolType, mTvSchoolType.getText().toString().trim
                                ());
                    }
                } else {
                    showToast("请选择所在地区");
                }
                break;
            case R.id.rl_county:

                // Set before the selector opens so that onAddressSelected treats the pick as a
                // region.
                selectTarget = 0;

                // Each level stores its callback and sets addressLevel before the request, because
                // showAreas uses addressLevel to choose which callback receives the reply.
                AddressDataSource dataSource = new AddressDataSource() {

                    @Override
                    public void loadProvinces(AddressCallback<Province> callback) {
                        provinceCallback = callback;
                        addressLevel = 0;
                        presenter.loadAreas(areaParams(0));
                    }

                    @Override
                    public void loadCities(int provinceId, AddressCallback<City> callback) {
                        cityCallback = callback;
                        addressLevel = 1;
                        presenter.loadAreas(areaParams(provinceId));
                    }

                    @Override
                    public void loadCounties(int cityId, AddressCallback<County> callback) {
                        countyCallback = callback;
                        addressLevel = 2;
                        presenter.loadAreas(areaParams(cityId));
                    }

                    @Override
                    public void loadStreets(int countyId, AddressCallback<Street> callback) {
                        // Picking a county reaches the street level, which is closed with no data;
                        // the region, school and grade labels are cleared here, and
                        // onAddressSelected then writes the new region.
                        callback.setData(null, unselectedIndex);
                        mTvCounty.setText("");
                        mTvSchool.setText("");
                        mTvGrade.setText("");
                    }
                };

                AddressSelectorView addressSelector = new AddressSelectorView(context);
                addressSelector.setOnAddressSelectedListener(ActivitySchoolInfo.this);
                addressSelector.setDataSource(dataSource);
                addressSelector.setOnDismissListener(new AddressSelectorView.DismissListener() {
                    @Override
                    public void onDismiss() {
                        if (addressDialog != null && addressDialog.isShowing()) {
                            addressDialog.dismiss();
                        }
                    }
                });
                // Both the popup and the selector inside it report picks to this activity.
                addressDialog = new AddressPopup(context, addressSelector);
                addressDialog.setOnAddressSelectedListener(this);
                addressDialog.show();
                break;
            case R.id.rl_school:
                if (!TextUtils.isEmpty(mTvCounty.getText())) {
                    presenter.loadSchools(schoolQueryParams());
                    // Must be 1 by the time the user picks in the selector that showSchools opens.
                    selectTarget = 1;
                } else {
                    showToast("请选择学校类型");
                }

                break;
            case R.id.rl_grade:
                if (!TextUtils.isEmpty(mTvSchool.getText())) {
                    presenter.loadGrades(schoolParams());
                    // Must be 2 by the time the user picks in the selector that showGrades opens.
                    selectTarget = 2;
                } else {
                    showToast("请选择学校");
                }

                break;
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.tv_right_function:
                if (!TextUtils.isEmpty(mTvGrade.getText())) {
                    // Sends the user and the chosen classesId; the reply comes back through
                    // showError, which closes the screen on success.
                    presenter.loadClassStudents(userParams());
                } else {
                    showToast("请选择班级");
                }
                break;
        }
    }

    /**
     * Identifies the current user through UserSession; of the chosen ids, only classesId is sent.
     */
    private Map<String, Object> userParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserSession.currentUser.getUserId());
        params.put("userType", UserSession.currentUser.getUserType());
        params.put("classesId", classesId);
        return params;
    }

    private Map<String, Object> schoolParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("schoolId", schoolId);
        return params;
    }

    /**
     * Opens a one-level selector: schools fill the Province level and picking one ends the chain
     * at City with no data. loadProvinces only stores the callback, so showSchools must call this
     * method before it fills schoolListCallback.
     */
    private void showSchoolPicker() {
        AddressDataSource dataSource = new AddressDataSource() {

            @Override
            public void loadProvinces(AddressCallback<Province> callback) {
                schoolListCallback = callback;
            }

            @Override
            public void loadCities(int provinceId, AddressCallback<City> callback) {
                callback.setData(null, unselectedIndex);
                // A new school clears the grade label, so grade and class must be chosen again
                // before saving.
                mTvGrade.setText("");
            }

            @Override
            public void loadCounties(int cityId, AddressCallback<County> callback) {
                callback.setData(null, unselectedIndex);
            }

            @Override
            public void loadStreets(int countyId, AddressCallback<Street> callback) {
                callback.setData(null, unselectedIndex);
            }
        };

        SchoolSelectorView schoolSelector = new SchoolSelectorView(context);
        schoolSelector.setTitle("所在学校");
        schoolSelector.setOnAddressSelectedListener(ActivitySchoolInfo.this);
        schoolSelector.setDataSource(dataSource);
        schoolSelector.setOnDismissListener(new SchoolSelectorView.DismissListener() {
            @Override
            public void onDismiss() {
                if (schoolDialog != null && schoolDialog.isShowing()) {
                    schoolDialog.dismiss();
                }
            }
        });
        schoolDialog = new SchoolPopup(context, schoolSelector);
        schoolDialog.setOnAddressSelectedListener(this);
        schoolDialog.show();
    }

    /**
     * Filters schools by the chosen type and county.
     */
    private Map<String, Object> schoolQueryParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("schoolType", schoolType);
        params.put("countyId", countyId);
        return params;
    }

    /**
     * Opens a two-level selector: grades fill the Province level, and picking a grade stores the
     * class callback and requests that grade's classes, which showClasses then fills.
     */
    private void showGradePicker() {
        AddressDataSource dataSource = new AddressDataSource() {

            @Override
            public void loadProvinces(AddressCallback<Province> callback) {
                gradeListCallback = callback;
            }

            @Override
            public void loadCities(int provinceId, AddressCallback<City> callback) {
                classListCallback = callback;
                presenter.loadClasses(gradeParams(provinceId));
            }

            @Override
            public void loadCounties(int cityId, AddressCallback<County> callback) {
                callback.setData(null, unselectedIndex);
            }

            @Override
            public void loadStreets(int countyId, AddressCallback<Street> callback) {
                callback.setData(null, unselectedIndex);
            }
        };

        GradeSelectorView gradeSelector = new GradeSelectorView(context);
        gradeSelector.setTitle("所在班级");
        gradeSelector.setOnAddressSelectedListener(ActivitySchoolInfo.this);
        gradeSelector.setDataSource(dataSource);
        gradeSelector.setOnDismissListener(new GradeSelectorView.DismissListener() {
            @Override
            public void onDismiss() {
                // Whenever the selector reports dismissal, gradeId is reset to the profile's
                // value.
                gradeId = personalInfo.getGradeId();
                if (gradeDialog != null && gradeDialog.isShowing()) {
                    gradeDialog.dismiss();
                }
            }
        });
        gradeDialog = new GradePopup(context, gradeSelector);
        gradeDialog.setOnAddressSelectedListener(this);
        gradeDialog.show();
    }


    /**
     * The argument is the grade id the selector passes from its first level.
     */
    private Map<String, Object> gradeParams(int provinceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("gradeId", provinceId);
        return params;
    }

    // The same picker is reused for area, school and grade/class selection; selectTarget tells them apart.
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Builds the label from whichever levels are non-null, separated by spaces; a school pick
        // has only a province, so the label is just the school name, and a grade pick gives "Grade
        // Class".
        String address = "";
        if (province != null) {
            address = address + province.name;
        }
        if (city != null) {
            address = address + " " + city.name;
        }
        if (county != null) {
            address = address + " " + county.name;
        }
        if (street != null) {
            address = address + " " + street.name;
        }

        if (selectTarget == 0) {
            // Ids change only when every level that target needs is present, but the label is
            // written either way.
            if (province != null && city != null && county != null) {
                provinceId = province.id;
                cityId = city.id;
                countyId = county.id;
            }
            mTvCounty.setText(address);
            // A new region clears the school-type label; schoolType keeps its value for
            // schoolQueryParams.
            mTvSchoolType.setText("");
        } else if (selectTarget == 1) {
            if (province != null) {
                schoolId = province.id;
            }
            mTvSchool.setText(address);
        } else if (selectTarget == 2) {
            if (province != null && city != null) {
                gradeId = province.id;
                classesId = city.id;
            }
            mTvGrade.setText(address);
        }

        // Closes whichever popup is open; the references stay set and are replaced on the next
        // opening.
        if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.dismiss();
        }

        if (schoolDialog != null && schoolDialog.isShowing()) {
            schoolDialog.dismiss();
        }

        if (gradeDialog != null && gradeDialog.isShowing()) {
            gradeDialog.dismiss();
        }
    }

    @Override
    public void showLoading(boolean active) {
        showLoading2(active);
    }

    @Override
    public void showAreas(boolean result, List<BeanArea> areas, String reply) {
        if (result) {
            if (addressLevel == 0) {
                provinceAreas = areas;
                List<Province> provinces = new ArrayList<>();
                if (provinceAreas != null && provinceAreas.size() > 0) {

                    for (int i = 0; i < provinceAreas.size(); i++) {
                        Province province = new Province();
                        // Ids are narrowed to int for the items, but the match below compares the
                        // full long value with the stored id.
                        province.id = (int) provinceAreas.get(i).getAreaId();
                        province.name = provinceAreas.get(i).getAreaName();
                        provinces.add(province);
                        // A province is preselected only while a region label exists; with an
                        // empty label the index is forced to -1 below.
                        if (!TextUtils.isEmpty(mTvCounty.getText())) {
                            if ((provinceAreas.get(i).getAreaId()) == provinceId) {
                                provinceIndex = i;
                            }
                        }
                    }

                    if (TextUtils.isEmpty(mTvCounty.getText())) {
                        provinceIndex = -1;
                    }

                    // A null or empty reply never reaches a callback, so that level gets no data.
                    provinceCallback.setData(provinces, provinceIndex);
                }
            } else if (addressLevel == 1) {
                cityAreas = areas;
                cityIndex = -1;
                List<City> cities = new ArrayList<>();
                if (cityAreas != null && cityAreas.size() > 0) {
                    for (int i = 0; i < cityAreas.size(); i++) {
                        City city = new City();
                        city.id = (int) cityAreas.get(i).getAreaId();
                        city.name = cityAreas.get(i).getAreaName();
                        cities.add(city);

                        // Unlike the province level, cities and counties are matched whether or
                        // not a region label is shown.
                        if (cityId == cityAreas.get(i).getAreaId()) {
                            cityIndex = i;
                        }
                    }

                    cityCallback.setData(cities, cityIndex);
                }

            } else if (addressLevel == 2) {
                countyAreas = areas;
                countyIndex = -1;
                List<County> counties = new ArrayList<>();
                if (countyAreas != null && countyAreas.size() > 0) {
                    for (int i = 0; i < countyAreas.size(); i++) {
                        County county = new County();
                        county.id = (int) countyAreas.get(i).getAreaId();
                        county.name = countyAreas.get(i).getAreaName();
                        counties.add(county);

                        if (countyId == countyAreas.get(i).getAreaId()) {
                            countyIndex = i;
                        }
                    }
                    countyCallback.setData(counties, countyIndex);
                }


            }
        } else {
            // On failure the server's reply text is shown and no callback is filled.
            showToast(reply);
        }
    }

    @Override
    public void showSchools(boolean result, List<BeanSchool> schools, String reply) {
        if (result) {
            if (schools != null && schools.size() > 0) {
                showSchoolPicker();
                List<Province> provinces = new ArrayList<>();
                for (int i = 0; i < schools.size(); i++) {
                    Province province = new Province();
                    province.id = (int) schools.get(i).getSchoolId();
                    province.name = schools.get(i).getSchoolName();
                    provinces.add(province);

                    // The current school is preselected only while the school label is filled;
                    // clearing it through a new type or region forces -1.
                    if (!TextUtils.isEmpty(mTvSchool.getText())) {
                        if ((schools.get(i).getSchoolId()) == schoolId) {
                            schoolIndex = i;
                        }
                    }
                }

                if (TextUtils.isEmpty(mTvSchool.getText())) {
                    schoolIndex = -1;
                }

                schoolListCallback.setData(provinces, schoolIndex);
            } else {
                showToast(getString(R.string.str_school_no_one));
            }
        } else {
            showToast(reply);
        }
    }

    @Override
    public void showGrades(boolean result, List<BeanGrade> grades, String reply) {

        if (result) {
            if (grades != null && grades.size() > 0) {
                showGradePicker();
                List<Province> provinces = new ArrayList<>();
                for (int i = 0; i < grades.size(); i++) {
                    Province province = new Province();
                    province.id = (int) grades.get(i).getGradeId();
                    province.name = grades.get(i).getGradeName();
                    provinces.add(province);

                    if (!TextUtils.isEmpty(mTvGrade.getText())) {
                        if ((grades.get(i).getGradeId()) == gradeId) {
                            gradeIndex = i;
                        }
                    }
                }

                if (TextUtils.isEmpty(mTvGrade.getText())) {
                    gradeIndex = -1;
                }


                gradeListCallback.setData(provinces, gradeIndex);
            } else {
                showToast(getString(R.string.str_grade_no_one));
            }
        } else {
            showToast(reply);
        }
    }

    @Override
    public void showClasses(boolean result, List<BeanClass> classList, String reply) {
        if (result) {
            if (classList != null && classList.size() > 0) {
                classIndex = -1;
                List<City> cities = new ArrayList<>();
                for (int i = 0; i < classList.size(); i++) {
                    City city = new City();
                    city.id = (int) classList.get(i).getClassesId();
                    city.name = classList.get(i).getClassesName();
                    cities.add(city);

                    if (!TextUtils.isEmpty(mTvGrade.getText())) {
                        if ((classList.get(i).getClassesId()) == classesId) {
                            classIndex = i;
                        }
                    }
                }

                if (TextUtils.isEmpty(mTvGrade.getText())) {
                    classIndex = -1;
                }

                classListCallback.setData(cities, classIndex);
            } else {
                showToast(getString(R.string.str_grade_no_one));
            }
        } else {
            showToast(reply);
        }
    }

    @Override
    public void showError(boolean result, String reply) {
        if (result) {
            EventBus.getDefault().post(6);
            finish();
        } else {
            showToast(reply);
        }

    }

    @Override
    public void setPresenter(AreaSchoolContract.AreaSchoolPresenter presenter) {
        this.presenter = presenter;
    }
}
