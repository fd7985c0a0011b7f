package unnamed;

/**
 * Told by DatePickerHelper.showTimePicker once a time has been picked and written to its
 * TextView.
 */
public interface OnTimePickedListener {

    void onTimePicked();
}
