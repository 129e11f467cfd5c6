/*
 * Loads saved birthdays from the default preferences into Constants.birthdayList, sorts them by
 * day and month, and shows them two ways: as swipeable pages in a ViewPager with a page indicator,
 * and as rows in a RecyclerView. Both adapters read the shared list on every call, so they show
 * whatever it holds at that moment. The pager adapter needs the context field, which onCreate sets
 * before building it. Rows use formatDate and formatRemainingTime to show the age about to be
 * reached and the time left until the next birthday. Tapping a page opens
 * ActivityBdayReminderUserDetails with that entry, and tapping a row goes through
 * OpenBirthdayDetailsListener.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.PageIndicatorView;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import g.a.a.f.c_2;

import app.frame.ui.AdManager;
import app.birthday.reminder.Birthday;
import app.birthday.reminder.OpenBirthdayDetailsListener;
import com.bumptech.glide.Glide;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * Lists saved birthdays in a pager and a list. Both read Constants.birthdayList, which is loaded from JSON
 * stored under the default-preferences key "MyObject".
 */
public class ActivityBdayReminderListOfBirthday extends AppCompatActivity {
    @BindView(R.id.LlBanner)
    public LinearLayout LlBanner;


    @BindView(R.id.Llcalculation)
    public LinearLayout Llcalculation;

    @BindView(R.id.TvTitle)
    public TextView TvTitle;
    @BindView(R.id.Tvhoroscope)
    public TextView Tvhoroscope;
    @BindView(R.id.btnchoose)
    public Button btnchoose;
    @BindView(R.id.days)
    public TextView daysofdays;
    @BindView(R.id.edit)
    public ImageView edit;

    @BindView(R.id.lbl)
    public TextView lbl;
    @BindView(R.id.month)
    public TextView monthofold;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.tvdate)
    public TextView tvdate;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.year)
    public TextView yearofold;
    /**
     * One instance used by both the sort step and the ad-dismiss callback, either of which may
     * attach it to recyclerview.
     */
    public BirthdayAdapter birthdayAdapter;
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, so it stays null
     * if the try block fails before that lookup.
     */
    public PageIndicatorView pageIndicator;
    /**
     * Set to this activity in onCreate. BirthdayPagerAdapter's constructor reads it, so the pager
     * adapter must be built after that assignment.
     */
    public Context context;

    /**
     * Turns a stored date such as "07-03-1995" into "07,March", dropping the year and writing the
     * month name in the default locale. On a parse failure the trace is printed and null is
     * returned.
     */
    public String formatDate(String dateString) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        String outputDateString = null;
        Date date = null;
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd,MMMM");
        try {
            date = sdf1.parse(dateString);
            outputDateString = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDateString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /////// for Full Secreen /////////
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //////////// for fade animation when change activity ///////////////
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_calculateage);
        ButterKnife.bind(this);
        context = this;
        TvTitle.setText("Birthday Reminder");
        // Constants.birthdayList is reloaded from preferences and the adapter made before the ad, so
        // the sort and pager below use them; the dismiss callback only wires the list.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Gson gson = new Gson();
        // Defaults to "" when the key is missing. Gson returns null for empty input, so
        // Constants.birthdayList can become null here.
        String json = mPrefs.getString("MyObject", "");
        Constants.birthdayList = gson.fromJson(json, new TypeToken<ArrayList<Birthday>>() {
        }.getType());

        birthdayAdapter = new BirthdayAdapter();
        AdManager.getInstance().showInterstitial(new AdManager.AdDismissListener() {
            @Override
            public void onAdDismissed() {
                // Starts the heartbeat animation on btnchoose once the ad closes.
                btnchoose.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heartbeat1));

                // Checks the raw JSON string, not the parsed list. Only a missing key ("") or a
                // stored empty array ("[]") leaves the list unattached and lbl visible.
                if (!json.equals("") && !json.equals("[]")) {
                    recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recyclerview.setItemAnimator(new DefaultItemAnimator());
                    recyclerview.setAdapter(birthdayAdapter);
                    lbl.setVisibility(View.GONE);
                }
            }
        });
        // one-time hint pointing at the edit button
        g.a.a.h.f_2 simpleTooltip = new g.a.a.h.f_2(this);
        simpleTooltip.z = false;
        g.a.a.h.f_2.a(simpleTooltip, c_2.CENTER);
        g.a.a.h.f_2.a(simpleTooltip, g.a.a.f.b_2.MINIMUM);
        g.a.a.h.f_2.a(simpleTooltip, 500);
        simpleTooltip.e = true;
        simpleTooltip.v = true;
        g.a.a.h.f_2.a(simpleTooltip, "To add new reminder, click here.");
        g.a.a.h.f_2.a(simpleTooltip, g.a.a.f.f_2.CIRCLE);
        g.a.a.h.f_2.a(simpleTooltip, new g.a.a.g.b_2(edit));
        g.a.a.h.f_2.b(simpleTooltip, "addreminder1");
        if (!simpleTooltip.H) {
            g.a.a.h.f_2.a(simpleTooltip,
                    simpleTooltip.G == g.a.a.f.f_2.CIRCLE
                            ? new g.a.a.f.a(simpleTooltip.j, simpleTooltip.h, simpleTooltip.i, simpleTooltip.o)
                            : new g.a.a.f.d_2(simpleTooltip.j, simpleTooltip.h, simpleTooltip.i, simpleTooltip.o));
        }
        g.a.a.h.f_2.a(simpleTooltip, this);


        // The sort and pager below use Constants.birthdayList as loaded above. Any exception here,
        // such as one from a null list, is logged and the pager stays unset.
        try {
            // Sorts in place by calendar day and month only. Each dateText goes through formatDate
            // and is parsed back with "dd,MMMM", which fills in the default year, so "15-08-1980"
            // comes after "02-03-2001" because August follows March. This order sets the positions
            // that both adapters use and that are passed to the details screen.
            Collections.sort(Constants.birthdayList, new Comparator<Birthday>() {
                @Override
                public int compare(Birthday o1, Birthday o2) {
                    SimpleDateFormat df = new SimpleDateFormat("dd,MMMM");
                    Date date1 = null;
                    try {
                        date1 = df.parse(formatDate(o1.dateText));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date date2 = null;
                    try {
                        date2 = df.parse(formatDate(o2.dateText));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A date that failed to parse stays null, so this call throws and the outer
                    // catch skips the rest of the block, including the pager setup.
                    return date1.compareTo(date2);
                }
            });
            // A single entry attaches the list here directly. For any other size the list is only
            // refreshed here and is attached by the ad-dismiss callback.
            if (Constants.birthdayList.size() == 1) {
                recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerview.setItemAnimator(new DefaultItemAnimator());
                recyclerview.setAdapter(birthdayAdapter);
                lbl.setVisibility(View.GONE);
            } else {
                // Has no visible effect until the adapter is attached to recyclerview, since
                // before that nothing observes it.
                birthdayAdapter.notifyDataSetChanged();
            }


            // Created after the sort, so page positions match the sorted list.
            viewpager.setAdapter(new BirthdayPagerAdapter());
            pageIndicator = findViewById(R.id.pageIndicatorView);
            pageIndicator.setSelection(0);

            // The indicator count is set once here and is not updated if the list later changes
            // size.
            pageIndicator.setCount(Constants.birthdayList.size());

            // Keeps the indicator dot in step with the selected page; scroll progress and scroll
            // state are ignored.
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pageIndicator.setSelection(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds one page per entry of Constants.birthdayList, showing the photo, the name and the
     * birthday's day and month. Each page view is added to the container and returned as its own
     * key.
     */
    public class BirthdayPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @SuppressLint("WrongConstant")
        BirthdayPagerAdapter() {
            // context must already have been set by onCreate, or this call throws.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Read live, so the page count follows Constants.birthdayList.
            return Constants.birthdayList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pager_item root must be a LinearLayout, because the cast in destroyItem
            // assumes it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = inflater.inflate(R.layout.pager_item, container, false);

            ImageView imageView = convertView.findViewById(R.id.img);
            TextView tvname = convertView.findViewById(R.id.tvname);
            // Indexes the shared list directly, so the list must not shrink between getCount and
            // this call.
            Birthday birthday = Constants.birthdayList.get(position);
            try {
                // title holds the photo's file path. A null title, or a path that getUriForFile
                // rejects because it lies outside the provider's configured roots, throws and
                // falls back to person_ic.
                File imgFile = new File(birthday.title);
                Glide.with(ActivityBdayReminderListOfBirthday.this)
                        .load(FileProvider.getUriForFile(ActivityBdayReminderListOfBirthday.this, ActivityBdayReminderListOfBirthday.this.getPackageName() + ".provider", imgFile)).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(ActivityBdayReminderListOfBirthday.this).load(R.drawable.person_ic).into(imageView);
            }
            tvname.setText("It's " + birthday.note + "'s Birthday\non " + formatDate(birthday.dateText));
            container.addView(convertView);

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Links this page's image to the next screen's image through the shared
                    // transition name "simple_activity_transition".
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ActivityBdayReminderListOfBirthday.this, imageView, "simple_activity_transition");

                    Intent intent = new Intent(ActivityBdayReminderListOfBirthday.this, ActivityBdayReminderUserDetails.class);
                    // position is the index in the sorted Constants.birthdayList. Birthday must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("MyClass", birthday);
                    intent.putExtra("position", position);
                    // Whole years from the stored birth date to now, plus one. With years 2000,
                    // months 6, days 10 and today 01-01-2024, Period gives 23, so the text is
                    // "Turns 24 on 10,June".
                    intent.putExtra("turn", "Turns " + (new Period(new DateTime(birthday.years, birthday.months, birthday.days, 0, 0), new DateTime()).getYears() + 1) + " on " + formatDate(birthday.dateText));
                    ContextCompat.startActivity(ActivityBdayReminderListOfBirthday.this, intent, options.toBundle());

                }
            });
            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);

        }
    }

    /**
     * Counts days from dateString1 to dateString2 (both "dd-MM-yyyy") and shows them in 30-day
     * months. For example, 21 days gives "21\n days", 325 gives "10\n Months" and 0 gives "Today".
     * From 30 days up, the leftover days are dropped and only months are shown.
     */
    public static String formatRemainingTime(String dateString1, String dateString2) {
        float difference = 0;
        int diffInDays = 0;
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date1 = myFormat.parse(dateString2);
            Date date2 = myFormat.parse(dateString1);
            // Integer division truncates the millisecond gap to whole days before the value is
            // stored in the float.
            difference = (date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24);
            System.out.println("Number of Days between dates: " + difference);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        diffInDays = (int) difference;


        int months = diffInDays / 30;
        int days = diffInDays % 30;

        if (months == 0) {
            if (days == 0) {
                return "Today";
            } else {
                return days + "\n days";
            }

        } else {
            // A gap of 360 to 389 days gives 12 months, which is shown as 11.
            if (months == 12) {
                return 11 + "\n Months";
            } else {
                return months + "\n Months";
            }
        }
    }

    /**
     * One row per list entry, showing the name, the age about to be reached, the photo and the
     * time left until the next birthday. Row count and row data are read live from
     * Constants.birthdayList.
     */
    public class BirthdayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BirthdayViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_item_age, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            BirthdayViewHolder holder = (BirthdayViewHolder) viewHolder;
            Birthday item = Constants.birthdayList.get(position);
            holder.nameView.setText(item.note);
            Log.e("bdate", "age " + item.years + item.months + item.days);
            // whole years between the stored birth date and now
            DateTime birthDate = new DateTime(item.years, item.months, item.days, 0, 0, 0, 0);
            DateTime now = new DateTime();
            Period period = new Period(birthDate, now);
            PeriodType periodType = period.getPeriodType();
            int yearIndex = periodType.indexOf(DurationFieldType.years());
            // Period's default type includes years, so the index is found; an index of -1 would
            // give age 0.
            int age = yearIndex == -1 ? 0 : period.getValue(yearIndex);
            // age + 1 is the age reached at the next birthday, shown with the day and month from
            // formatDate.
            holder.remainTimeView.setText("Turns " + String.valueOf(age + 1) + " on " + formatDate(item.dateText));
            try {
                // Uses the same photo lookup and person_ic fallback as the pager pages.
                File imgFile = new File(item.title);
                Glide.with(ActivityBdayReminderListOfBirthday.this)
                        .load(FileProvider.getUriForFile(ActivityBdayReminderListOfBirthday.this, ActivityBdayReminderListOfBirthday.this.getPackageName() + ".provider", imgFile)).into(holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(ActivityBdayReminderListOfBirthday.this).load(R.drawable.person_ic).into(holder.imageView);
            }


            Date date = null;
            try {
                // If parsing fails, date stays null and cal.setTime below throws.
                date = new SimpleDateFormat("dd-MM-yyyy").parse(item.dateText);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            int birthMonth, birthDay;

            SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy");
            Calendar cal = Calendar.getInstance();
            // Today's date is formatted without a time before cal is moved to the birth date. Both
            // ends of the countdown are date-only strings, so they parse to the same time of day.
            String curDate = mdformat.format(cal.getTime());
            cal.setTime(date);
            // Calendar.MONTH is zero-based, and today's month below is compared on the same scale.
            birthMonth = cal.get(Calendar.MONTH);
            birthDay = cal.get(Calendar.DAY_OF_MONTH);

            Calendar today = Calendar.getInstance();

            // birthday already passed this year: count towards next year's
            if (today.get(Calendar.MONTH) > birthMonth
                    || (today.get(Calendar.MONTH) == birthMonth && today.get(Calendar.DAY_OF_MONTH) > birthDay)) {
                try {
                    Date todaydateObj = new Date();
                    Date olddateObj = mdformat.parse(item.dateText);

                    // Moves on to next year only when the full stored birth date is also before
                    // now. On the birthday itself neither check passes, so the count is 0, which
                    // shows as "Today".
                    if (todaydateObj.after(olddateObj)) {
                        today.add(Calendar.YEAR, 1);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Puts the calendar, already a year ahead if that step ran, onto the birth month and
            // day. For example, today 20-07-2024 with birthday 10-06-1990 gives 10-06-2025, which
            // formatRemainingTime turns into 325 days, "10\n Months". Because Calendar is lenient,
            // 29 February in a non-leap target year rolls to 1 March.
            today.set(Calendar.MONTH, birthMonth);
            today.set(Calendar.DAY_OF_MONTH, birthDay);
            String newYear = mdformat.format(today.getTime());
            Log.e("getday", formatRemainingTime(curDate, newYear));
            holder.countView.setText(formatRemainingTime(curDate, newYear));

            // Passes this adapter, the holder, the entry and its position to
            // OpenBirthdayDetailsListener for the row tap.
            holder.cardView.setOnClickListener(new OpenBirthdayDetailsListener(this, holder, item, position));
        }

        @Override
        public int getItemCount() {
            return Constants.birthdayList.size();
        }

        public class BirthdayViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView, remainTimeView;
            public ImageView imageView;
            public CardView cardView;
            public ImageView imageBgView;
            public TextView countView;

            public BirthdayViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.tv_name);
                remainTimeView = itemView.findViewById(R.id.tv_remaintime);
                countView = itemView.findViewById(R.id.tv_count);
                imageView = itemView.findViewById(R.id.img);
                imageBgView = itemView.findViewById(R.id.imgbg);
                cardView = itemView.findViewById(R.id.cardview);

            }
        }


    }
}
