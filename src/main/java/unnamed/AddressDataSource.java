package unnamed;

import com.selnerex.yuerushui_stu.addressselector.model.City;
import com.selnerex.yuerushui_stu.addressselector.model.County;
import com.selnerex.yuerushui_stu.addressselector.model.Province;
import com.selnerex.yuerushui_stu.addressselector.model.Street;

import java.util.List;

/**
 * Supplies the four levels of a selector. Each load may answer at once or later through its
 * callback; the parent id is the id of the item picked one level up.
 */
public interface AddressDataSource {

    void loadProvinces(AddressCallback<Province> callback);

    void loadCities(int provinceId, AddressCallback<City> callback);

    void loadCounties(int cityId, AddressCallback<County> callback);

    void loadStreets(int countyId, AddressCallback<Street> callback);

    /**
     * Hands one level's items to the selector. A null or empty list means the chain ends above
     * this level; selectedIndex marks an item as the current choice, -1 for none.
     */
    interface AddressCallback<T> {
        void setData(List<T> data, int selectedIndex);
    }
}
