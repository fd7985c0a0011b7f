package unnamed;

import com.selnerex.yuerushui_stu.addressselector.model.City;
import com.selnerex.yuerushui_stu.addressselector.model.County;
import com.selnerex.yuerushui_stu.addressselector.model.Province;
import com.selnerex.yuerushui_stu.addressselector.model.Street;

/**
 * Told by a selector when a pick is complete. Levels below the last one that had data are null.
 */
public interface AddressSelectListener {

    void onAddressSelected(Province province, City city, County county, Street street);
}
