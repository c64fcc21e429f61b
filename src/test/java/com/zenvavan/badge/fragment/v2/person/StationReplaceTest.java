/*
 * Tests station replacements through two screens. StationReplaceActivity shows a person's month as
 * a grid of days. StationReplaceEditActivity holds the replacement persons, their areas and their
 * dates. The tests cover saving, listing and clearing; the order in which the edit screen refuses
 * to save; dots only for the shown month's days; browsing months without persons; and areas that
 * were left out being offered again. today and addingFor build the extras the list screen would
 * pass. edit waits for the edit screen's first answer. openWithRows reopens a picker until it has
 * rows. selectAllAreas checks every area.
 */
package com.zenvavan.badge.fragment.v2.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.stage.StageTestSupport;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;
import com.zenvavan.badge.fragment.v2.person.bean.DateInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

/** A person's replacements for the month; replacement persons with their areas and dates are saved, listed and cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StationReplaceTest {

    @Test
    public void replacementsAreAddedListedAndCleared() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // as the 替岗修正 button of the 人员 tab opens it
        StationReplaceActivity list = Robolectric.buildActivity(StationReplaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StationReplaceActivity.class)).setup().get();
        // The screen picks 张三 without any action from the test. The test waits for his name and
        // for the cell labelled 今天 before it clicks that day.
        TestSupport.waitFor(() -> TestSupport.showsText(list.textPersonName, "张三") && TestSupport.showsText(list.recyclerAllDay, "今天"));
        TestSupport.click(TestSupport.row(list.recyclerAllDay, "今天"));
        // The add option appears only once the day's details have loaded, and the work area is
        // read from those same details.
        TestSupport.waitFor(() -> list.textReplaceOption.getVisibility() == View.VISIBLE);
        assertEquals("1号楼（1单元、2单元）", list.textWorkArea.getText().toString());
        TestSupport.click(list.textReplaceOption);
        Intent add = shadowOf(list).getNextStartedActivity();
        // Flag 0 is the value that addingFor also passes when adding.
        assertEquals(0, add.getIntExtra("flag", -1));

        // The edit screen is built from the exact intent the list screen started.
        StationReplaceEditActivity edit = edit(add);
        TestSupport.click(TestSupport.row(openWithRows(edit.findViewById(R.id.layoutSelectPerson), R.id.recyclerPerson), "李四"));
        selectAllAreas(TestSupport.row(edit.recyclerPersonArea, "李四"));
        TestSupport.click(edit.findViewById(R.id.textConfirm));
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved record is keyed by today's date in the format BasisTimesUtils gives. It names
        // the replaced person 2001 and the replacement 2002. Selecting all areas gives 李四 the
        // resource ids f1, f2 and f3.
        String today = BasisTimesUtils.getDeviceTimeOfYMD();
        JsonObject saved = backend.find("stationReplaces", "recordDate", today);
        assertEquals("2001", Backend.str(saved, "userId"));
        JsonObject to = saved.getAsJsonArray("replaceUserList").get(0).getAsJsonObject();
        assertEquals("2002", Backend.str(to, "userId"));
        assertEquals("[\"f1\",\"f2\",\"f3\"]", Backend.str(to, "resourceIds"));

        // Robolectric does not pass a result between activities built one by one, so the result is
        // delivered by hand. That delivery makes the list show the new replacement.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> TestSupport.showsText(list.textReplacePersonName, "李四"));
        assertTrue(TestSupport.showsText(list.recyclerPersonAreaDetail, "1单元（1层、2层）、2单元（1层）"));

        // Clearing asks for confirmation in a dialog. Confirming deletes the day's record and
        // hides the replacement panel.
        TestSupport.click(list.textClearReplaceInfo);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm));
        TestSupport.waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, backend.find("stationReplaces", "recordDate", today));
        assertEquals(View.GONE, list.layoutReplacePersonInfo.getVisibility());
    }

    @Test
    public void savingNeedsPersonsWithAreasAndDatesChosenOnce() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // the extras StationReplaceActivity passes for adding on today
        DateInfoBean day = today();
        // Each click on confirm below is refused with the next message in turn: no person, then no
        // area, then no cleaner, then no date.
        StationReplaceEditActivity edit = edit(addingFor(day));
        View confirm = edit.findViewById(R.id.textConfirm);
        TestSupport.click(confirm);
        assertEquals("请添加替岗人员", ShadowToast.getTextOfLatestToast());

        TestSupport.click(TestSupport.row(openWithRows(edit.findViewById(R.id.layoutSelectPerson), R.id.recyclerPerson), "王五"));
        TestSupport.click(confirm);
        assertEquals("负责区域未选择", ShadowToast.getTextOfLatestToast());
        // Deleting 王五 leaves an empty row at position 0. That is why the next message is about the
        // missing cleaner, and why the test fills that row with 李四.
        TestSupport.click(TestSupport.row(edit.recyclerPersonArea, "王五").findViewById(R.id.layoutCleanerDelete));
        TestSupport.click(confirm);
        assertEquals("保洁人员未选择", ShadowToast.getTextOfLatestToast());

        TestSupport.click(edit.recyclerPersonArea.getChildAt(0).findViewById(R.id.layoutSelectCleaner));
        TestSupport.click(TestSupport.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerPerson), "李四"));
        selectAllAreas(TestSupport.row(edit.recyclerPersonArea, "李四"));
        // This is the label the date list shows. For example, month 3 and day 7 appear as the year
        // followed by /03/07.
        String shown = String.format("%d/%02d/%02d", day.year, day.month, day.day);
        // The date passed in the extras is the only date, so closing it leaves none.
        TestSupport.click(TestSupport.row(edit.recyclerDate, shown).findViewById(R.id.imageClose));
        TestSupport.click(confirm);
        assertEquals("请添加日期", ShadowToast.getTextOfLatestToast());

        // The same day is picked twice. DatePickerDialog counts months from 0, so one is taken
        // from the month. The second pick is refused with the 已选 toast, and the list keeps one
        // date.
        for (int i = 0; i < 2; i++) {
            TestSupport.click(edit.findViewById(R.id.layoutSelectDate));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.year, day.month - 1, day.day);
            TestSupport.click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        }
        assertEquals(shown + "已选", ShadowToast.getTextOfLatestToast());
        assertEquals(1, edit.recyclerDate.getAdapter().getItemCount());
        // Every confirm was refused, so nothing has been stored.
        assertTrue(backend.table("stationReplaces").isEmpty());
    }

    @Test
    public void eachMonthMarksOnlyItsOwnReplacedDays() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // first is the 1st of this month, and lastOfBefore is the day before it. For example, the
        // 1st of March gives 28 or 29 February.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar lastOfBefore = (Calendar) first.clone();
        lastOfBefore.add(Calendar.DAY_OF_MONTH, -1);
        // Person 2001 gets one record on each of the two days, each with the same single
        // replacement.
        for (Calendar day : new Calendar[]{first, lastOfBefore}) {
            backend.merge("{stationReplaces:[{projectId:'p1',userId:2001,recordDate:'" + BasisTimesUtils.getYmdByDate(day.getTime())
                    + "',replaceUserList:[{userId:2002,userName:'李四',resourceIds:['f1'],replaceAreaList:['1单元（1层）']}]}]}");
        }
        StationReplaceActivity list = Robolectric.buildActivity(StationReplaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StationReplaceActivity.class)).setup().get();
        // When today is the 1st, the grid labels that cell 今天 and not "1".
        String firstLabel = BasisTimesUtils.getDeviceTimeOfYMD().endsWith("-01") ? "今天" : "1";
        // Only this month's record may carry a dot. The record on the last day of the month before
        // must not show here.
        TestSupport.waitFor(() -> List.of(firstLabel).equals(markedDays(list.recyclerAllDay)));

        // This button moves the grid back one month. There, only lastOfBefore should carry the
        // dot.
        TestSupport.click(list.findViewById(R.id.layout_reduce_one_day));
        String lastLabel = String.valueOf(lastOfBefore.get(Calendar.DAY_OF_MONTH));
        TestSupport.waitFor(() -> List.of(lastLabel).equals(markedDays(list.recyclerAllDay)));
    }

    @Test
    public void monthsAreBrowsedInAProjectWithoutPersons() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // With the persons table empty, no person is chosen.
        backend.table("persons").clear();
        StationReplaceActivity list = Robolectric.buildActivity(StationReplaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StationReplaceActivity.class)).setup().get();
        // no person is chosen, yet the month before is shown
        TestSupport.click(list.findViewById(R.id.layout_reduce_one_day));
        Calendar lastOfBefore = Calendar.getInstance();
        lastOfBefore.set(Calendar.DAY_OF_MONTH, 1);
        lastOfBefore.add(Calendar.DAY_OF_MONTH, -1);
        TestSupport.waitForFrames(() -> TestSupport.showsText(list.recyclerAllDay, String.valueOf(lastOfBefore.get(Calendar.DAY_OF_MONTH))));
    }

    @Test
    public void areasLeftOutOfAChoiceAreOfferedAgain() throws Exception {
        TestSupport.login(TestSupport.MANAGER);
        StationReplaceEditActivity edit = edit(addingFor(today()));
        TestSupport.click(TestSupport.row(openWithRows(edit.findViewById(R.id.layoutSelectPerson), R.id.recyclerPerson), "李四"));
        // offline, the area tree is not fetched again when the picker closes
        FormSteps.goOffline();

        TestSupport.click(TestSupport.row(edit.recyclerPersonArea, "李四").findViewById(R.id.layoutSelectWorkArea));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The path runs from the first building, to its first unit, to that unit's first floor.
        // Only that floor is checked.
        RecyclerView units = StageTestSupport.row(picker.findViewById(R.id.recyclerTask), 0).findViewById(R.id.recycleFloor);
        RecyclerView floors = StageTestSupport.row(units, 0).findViewById(R.id.recycleFloor);
        TestSupport.click(StageTestSupport.row(floors, 0).findViewById(R.id.layoutFloor));
        TestSupport.click(picker.findViewById(R.id.btnConfirm));
        assertTrue(TestSupport.showsText(TestSupport.row(edit.recyclerPersonArea, "李四"), "1单元（1层）"));

        TestSupport.click(TestSupport.row(edit.recyclerPersonArea, "李四").findViewById(R.id.layoutSelectWorkArea));
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerTask);
        // When the picker opens again, the first building still lists two units. The unit left out
        // of the choice is offered again.
        assertEquals(2, ((RecyclerView) StageTestSupport.row(again, 0).findViewById(R.id.recycleFloor)).getAdapter().getItemCount());
    }

    /** Today, as the month grid of StationReplaceActivity hands it on. */
    private static DateInfoBean today() {
        // Calendar counts months from 0, so one is added to match the 1-based month the grid
        // passes on.
        Calendar now = Calendar.getInstance();
        DateInfoBean day = new DateInfoBean(true);
        day.year = now.get(Calendar.YEAR);
        day.month = now.get(Calendar.MONTH) + 1;
        day.day = now.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /** The extras StationReplaceActivity passes for adding a replacement for 张三 on the day. */
    private static Intent addingFor(DateInfoBean day) {
        PersonInfoBean person = new PersonInfoBean();
        person.userId = 2001;
        person.name = "张三";
        return new Intent(RuntimeEnvironment.getApplication(), StationReplaceEditActivity.class)
                .putExtra("selectPersonInfoBean", person).putExtra("flag", 0).putExtra("selectDate", day);
    }

    /** The day numbers of the month grid that carry the replacement dot. */
    private static List<String> markedDays(ViewGroup grid) {
        // Children are walked in order, so the labels come out in grid order. Only cells that
        // currently exist as views are seen.
        List<String> days = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.findViewById(R.id.circleOrange).getVisibility() == View.VISIBLE) {
                days.add(((TextView) cell.findViewById(R.id.textDay)).getText().toString());
            }
        }
        return days;
    }

    /**
     * The edit screen once its first answer (the day's saved replacement, with the area tree) has come: that answer
     * replaces the screen's persons, so one chosen before it would be dropped.
     */
    private static StationReplaceEditActivity edit(Intent intent) {
        StationReplaceEditActivity edit = Robolectric.buildActivity(StationReplaceEditActivity.class, intent).setup().get();
        // The test reads the private isFirstRequest field and waits until it becomes false. Once
        // it is false, nothing chosen afterwards is overwritten.
        TestSupport.waitFor(() -> !(boolean) ReflectionHelpers.getField(edit, "isFirstRequest"));
        return edit;
    }

    /** Gives a replacement person every area through the area dialog. */
    private static void selectAllAreas(View personRow) {
        // openWithRows makes sure the area tree has rows before the 'all' option is clicked.
        openWithRows(personRow.findViewById(R.id.layoutSelectWorkArea), R.id.recyclerTask);
        Dialog areas = ShadowDialog.getLatestDialog();
        TestSupport.click(areas.findViewById(R.id.layoutSelectAll));
        TestSupport.click(areas.findViewById(R.id.btnConfirm));
    }

    /**
     * Opens a picker dialog and returns its list; the edit screen fetches the persons and the area tree as it opens,
     * so a picker opened before they arrive is closed and opened again.
     */
    private static ViewGroup openWithRows(View opener, int listId) {
        // The one-slot array lets the lambda hand the list out.
        ViewGroup[] shown = new ViewGroup[1];
        TestSupport.waitFor(() -> {
            // Each poll clicks the opener again and looks at the newest dialog.
            TestSupport.click(opener);
            Dialog dialog = ShadowDialog.getLatestDialog();
            shown[0] = dialog.findViewById(listId);
            if (shown[0].getChildCount() > 0) {
                return true;
            }
            // An empty picker is dismissed so that the next poll opens a new one, which can show
            // rows that have arrived since. The list returned belongs to the last dialog opened.
            dialog.dismiss();
            return false;
        });
        return shown[0];
    }
}
