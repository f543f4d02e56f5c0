package com.bytedance.sdk.advert.PermissionMessage;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.dfgdhsd.sfdxhf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentStartTest {

    @Test
    public void firstLaunchListsEachRequestedPermissionGroup() {
        PermissionsInfoActivity activity = Robolectric.buildActivity(PermissionsInfoActivity.class).setup().get();

        assertEquals("欢迎使用示例应用", ((TextView) activity.findViewById(R.id.permission_welcome)).getText().toString());
        ListView list = activity.findViewById(R.id.Permissionsinfo_listview);
        // The manifest asks for network and storage permissions: storage is the only group.
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getChildAt(0).findViewById(R.id.permission_name);
        assertEquals("存储权限", name.getText().toString());
    }
}
