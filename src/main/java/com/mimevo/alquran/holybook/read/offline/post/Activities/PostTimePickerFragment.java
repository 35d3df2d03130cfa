package com.mimevo.alquran.holybook.read.offline.post.Activities;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Time picker that opens at the current hour and minute, in 24-hour style if the device uses it,
 * and passes the picked time to a Listener.
 */
public class PostTimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    TimePickerDialog mytimepicker;
    public Listener mListener;

    public void setListener(Listener l) {
        mListener = l;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        mytimepicker = new TimePickerDialog(getActivity(), this,
                hour, minute, DateFormat.is24HourFormat(getActivity()));

        return mytimepicker;
    }

    /**
     * setListener must be called before a time is picked. This always sends second 0 and
     * activate true.
     */
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // Pass the chosen time on to the listener
        mListener.setthetime(hour, minute, 0, true);
    }

    public interface Listener {
        void setthetime(int hour, int minute, int second, boolean activate);
    }


}
