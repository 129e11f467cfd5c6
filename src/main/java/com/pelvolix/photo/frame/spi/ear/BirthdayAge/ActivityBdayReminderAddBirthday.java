/*
 * Holds the state of a birthday form used both to add a new entry and to edit a stored one: name,
 * date text, gender from a radio group, photo path and the birth date's day, month and year.
 * onCreate lays out the screen and binds it, which also lets the companion binding class attach
 * the click handlers that read these public fields to save, delete or pick a date or image. When
 * the launching intent carries a Birthday, the form is prefilled and switched to edit mode. The
 * gallery picker's result comes back through onActivityResult, which records the image Uri and
 * resolves its file path.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvolix.photo.frame.spi.ear.R;

import app.birthday.reminder.Birthday;

import java.io.File;

public class ActivityBdayReminderAddBirthday extends AppCompatActivity {

    @BindView(R.id.male)
    public RadioButton male;

    @BindView(R.id.female)
    public RadioButton female;

    @BindView(R.id.radiogroup)
    public RadioGroup radiogroup;

    @BindView(R.id.edtname)
    public EditText edtname;

    @BindView(R.id.edtbday)
    public EditText edtbday;

    @BindView(R.id.btnset)
    public Button btnset;

    @BindView(R.id.btncancel)
    public Button btncancel;

    @BindView(R.id.img)
    public ImageView img;

    @BindView(R.id.selectimg)
    public ImageView selectimg;

    @BindView(R.id.LlBanner)
    public LinearLayout LlBanner;

    /**
     * An empty string means no gender chosen yet; the save handler refuses to save until it is
     * set.
     */
    public String gender = "";
    /**
     * Chooses between updating the entry at birthdayIndex and appending a new one when the form is
     * saved.
     */
    public boolean isEditMode = false;

    /**
     * A file-system path, taken from the stored entry or from the MediaStore DATA column; it stays
     * null if neither supplies one.
     */
    public String imagePath;
    public Uri imageUri;
    /**
     * Passed to the Birthday constructor for new entries; nothing here changes them from 0.
     */
    public int typeId = 0, colorId = 0;

    /**
     * month is 1-based: the save handler subtracts 1 before giving it to Calendar.MONTH.
     * birthdayIndex is the entry's position in Constants.birthdayList and is 0 when no "position"
     * extra is sent.
     */
    public int day = 0, month = 0, year = 0, birthdayIndex = 0, birthdayId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the first layout pass already runs without the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_addbday);
        // Must follow setContentView, because the binding looks the views up in this layout and
        // throws if a required one is absent.
        ButterKnife.bind(this);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = group.findViewById(checkedId);
                // A checkedId of -1 arrives when the group is cleared; the guard keeps the
                // previous gender then.
                if (checkedRadioButton != null && checkedId > -1) {
                    gender = checkedRadioButton.getText().toString();
                }
            }
        });

        // Opened with an existing birthday: fill the form for editing
        try {
            // With no "MyClass" extra, birthday is null and birthday.note throws. The catch below then leaves
            // the form in add mode with isEditMode false.
            birthdayIndex = getIntent().getIntExtra("position", 0);
            Birthday birthday = (Birthday) getIntent().getSerializableExtra("MyClass");

            edtname.setText(birthday.note);
            edtbday.setText(birthday.dateText);
            // The stored item reuses fields: timeText holds the gender, title the image path, and
            // days/months/years the birth date's day, month and year.
            gender = birthday.timeText;
            day = birthday.days;
            month = birthday.months;
            year = birthday.years;
            // Any stored value other than "Male" checks the female button. Checking a button also
            // fires the listener above, which sets gender to that button's text.
            if (gender.equals("Male"))
                male.setChecked(true);
            else
                female.setChecked(true);

            // Set before the image is loaded, so a failure in the image steps below still leaves
            // the form in edit mode, just without a preview.
            isEditMode = true;
            btnset.setBackgroundResource(R.drawable.btn_save_remind);
            btncancel.setVisibility(View.VISIBLE);

            imagePath = birthday.title;
            File imgFile = new File(imagePath);
            // The authority must match the app's FileProvider, which throws
            // IllegalArgumentException for a path outside its configured roots; the catch below
            // absorbs it.
            imageUri = FileProvider.getUriForFile(ActivityBdayReminderAddBirthday.this, getPackageName() + ".provider", imgFile);

            Glide.with(this)
                    .load(imageUri)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // 2319 is the request code the image button's handler passes to
            // startActivityForResult.
            if (requestCode == 2319) {
                imageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // A null cursor or one without rows leaves imagePath as it was.
                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imagePath = cursor.getString(columnIndex);
                }
                if (cursor != null) cursor.close();
                try {
                    // The preview loads from the picked content Uri, not from the resolved path,
                    // so it shows even when no path was found.
                    Glide.with(this)
                            .load(imageUri)
                            .into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
