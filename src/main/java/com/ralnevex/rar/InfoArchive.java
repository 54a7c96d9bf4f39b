/*
 * Shows a read-only summary of one archive from an ArcInfo passed in the starting Intent under
 * "arcinfo", with the file name from "arcname" used as the title. onCreate builds the toolbar,
 * then fills every field through setInfo, and only then checks whether the comment text is still
 * empty. If the archive has a comment, getComment asks BackgroundCommand for it with request code
 * 26, and onActivityResult puts the returned text into the comment view. The maximize button sends
 * that same text on to InfoCommentActivity.
 */
package com.ralnevex.rar;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ralnevex.rar.utils.SystemF;

import java.io.Serializable;
import java.text.NumberFormat;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.PathUtils;
import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.InfoCommentActivity;

public class InfoArchive extends BaseActivity {
    /**
     * Serializable so the whole record can travel as one Intent extra; unpSize, packSize and
     * recoverySize are byte counts, while dictSize is in units of 1024 bytes.
     */
    public static class ArcInfo implements Serializable {
        public boolean solid;
        public boolean volume;
        public boolean encHeaders;
        public boolean rar4;
        public boolean encrypted;
        public boolean comment;
        public String format;
        public long unpSize;
        public long packSize;
        public long recoverySize;
        public String hostOS;
        public int fileCount;
        public int dirCount;
        public int volumeNumber;
        public int sfxSize;
        public int dictSize;
        public int unpVer;
        public String algoName;
        public int arcFormat;
    }
    public ArcInfo arcInfo;

    private void setInfo() {
        NumberFormat format = NumberFormat.getIntegerInstance();

        TextView infoArcType = (TextView)findViewById(R.id.info_arc_type);
        // The type line starts with the format name and adds the solid, volume (with its number
        // when non-zero) and SFX markers in that order.
        String text = arcInfo.format;
        if (arcInfo.solid)
            text = text + " " + StringResources.getString(R.string.info_solid);
        if (arcInfo.volume) {
            text = text + " " + StringResources.getString(R.string.info_volume);
            if (arcInfo.volumeNumber != 0)
                text = text + "(" + String.format(StringResources.getString(R.string.info_volume_number), arcInfo.volumeNumber) + ")";
        }
        if (arcInfo.sfxSize > 0)
            text = text + " " + StringResources.getString(R.string.info_sfx);
        infoArcType.setText(text);

        TextView infoUnpVer = (TextView)findViewById(R.id.info_unp_version);
        // unpVer holds the major version in its high byte and the minor in its low byte, so 1793
        // gives 1793 / 256 = 7 and 1793 % 256 = 1, shown as "7.1"; 0 shows the unknown string.
        text = arcInfo.unpVer == 0 ? StringResources.getString(R.string.unknown) : String.format("%d.%d", arcInfo.unpVer / 256, arcInfo.unpVer % 256);
        if(!arcInfo.algoName.isEmpty())
            text += " / " + arcInfo.algoName;
        infoUnpVer.setText(text);
        // In right-to-left layouts the version text is pinned left, so a dotted number such as
        // "7.1" is not reflowed.
        if (SystemF.isRTL())
            infoUnpVer.setGravity(Gravity.LEFT);

        TextView infoHostOS = (TextView)findViewById(R.id.info_host_os);
        infoHostOS.setText(arcInfo.hostOS.isEmpty() ? StringResources.getString(R.string.unknown) : arcInfo.hostOS);
        TextView infoFileCount = (TextView)findViewById(R.id.info_file_count);
        infoFileCount.setText(format.format(arcInfo.fileCount));
        TextView infoFolderCount = (TextView)findViewById(R.id.info_folder_count);
        infoFolderCount.setText(format.format(arcInfo.dirCount));
        TextView infoTotalSize = (TextView)findViewById(R.id.info_total_size);
        // This value marks an unknown unpacked size.
        infoTotalSize.setText(arcInfo.unpSize == 9223372034707292159L ? StringResources.getString(R.string.unknown) : format.format(arcInfo.unpSize));
        TextView infoPackedSize = (TextView)findViewById(R.id.info_packed_size);
        infoPackedSize.setText(format.format(arcInfo.packSize));
        TextView infoRatio = (TextView)findViewById(R.id.info_ratio);
        // Packed size as a whole percentage of unpacked size, with integer division: pack 250 and
        // unp 1000 give 25000 / 1000 = 25%. The zero check avoids division by zero and shows 0%.
        infoRatio.setText(((arcInfo.unpSize == 0) ? 0 : (int)(arcInfo.packSize * 100 / arcInfo.unpSize)) + "%");
        TextView infoEncLabel = (TextView)findViewById(R.id.info_encrypted_files);
        // Either encrypted headers or encrypted file data counts as present.
        infoEncLabel.setText((arcInfo.encHeaders || arcInfo.encrypted) ? R.string.present : R.string.absent);

        TextView infoDictSize = (TextView)findViewById(R.id.info_dict_size);
        // A zero dictionary size hides the title view and leaves the value view untouched.
        if (arcInfo.dictSize == 0) {
            View infoDictSizeLabel = findViewById(R.id.info_dict_size_title);
            infoDictSizeLabel.setVisibility(View.GONE);
        } else
            infoDictSize.setText(StringResources.formatSize(arcInfo.dictSize * 1024L));
        // Recovery info is shown only when arcFormat is 0. There a positive value is a size, 0
        // means absent and a negative value means present with no known size.
        if (arcInfo.arcFormat != 0) {
            View infoRecoverySizeLabel = findViewById(R.id.info_recovery_size_title);
            infoRecoverySizeLabel.setVisibility(View.GONE);
        }else {
            TextView infoRecoverySize = (TextView) findViewById(R.id.info_recovery_size);
            if (arcInfo.recoverySize > 0)
                infoRecoverySize.setText(StringResources.formatSize(arcInfo.recoverySize));
            else
                infoRecoverySize.setText(arcInfo.recoverySize >= 0 ? R.string.absent : R.string.present);
        }

        TextView infoArcComment = (TextView)findViewById(R.id.info_arc_comment);
        // With a comment, the "absent" label is hidden and the text itself arrives later through
        // onActivityResult. Without one, the maximize button is hidden and the label reads absent.
        if (arcInfo.comment) {
            infoArcComment.setVisibility(View.GONE);
        } else {
            View infoArcCommentMaximize = findViewById(R.id.info_comment_maximize);
            infoArcCommentMaximize.setVisibility(View.GONE);
            infoArcComment.setText(R.string.absent);
        }
    }

    /**
     * Hands the comment text as it is currently shown, possibly empty, to the full-screen comment
     * screen under "arccmt".
     */
    public void btnmaximize_clicked(View view) {
        Intent it = new Intent(this, InfoCommentActivity.class);
        TextView infoArcComment = (TextView) findViewById(R.id.info_arc_comment_text);
        it.putExtra("arccmt", infoArcComment.getText().toString());
        startActivity(it);
    }

    /**
     * Only arcName is filled in the command data; the result comes back to onActivityResult under
     * request code 26, which must match the check there.
     */
    public void getComment(String arcname)
    {
        RarJni.LibCmdData cmddata = new RarJni.LibCmdData();

        cmddata.arcName = arcname;

        Intent it = new Intent(this, BackgroundCommand.class);
        it.putExtra("cmdoptype", 10);
        it.putExtra("cmddata", cmddata);
        startActivityForResult(it, 26);
    }

    public void initView() {
        // Any failure while setting up the toolbar is printed and ignored, so the info screen
        // still opens without it.
        try {
            Toolbar toolbar = findViewById(ad.mediator.channel.fan.R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(false);
                    actionBar.setDisplayShowHomeEnabled(true);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                TextView title = (TextView) findViewById(R.id.tv_title);
                title.setText(getString(R.string.maincmd_information));
                // The Up arrow and navigation icon are enabled above, and the title comes from
                // tv_title rather than the action bar.
                toolbar.setNavigationOnClickListener(new ClickHandler(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 26 && resultCode == RESULT_OK) {
            String infoComment = data.getStringExtra("arccmt");
            if (infoComment != null) {
                TextView infoArcComment = (TextView) findViewById(R.id.info_arc_comment_text);
                int commentEnd = infoComment.indexOf(0x1a);
                if (commentEnd != -1)
                    infoComment = infoComment.substring(0, commentEnd);
                infoArcComment.setText(infoComment);
                // Scrolling movement lets a long comment scroll inside its fixed-size view.
                infoArcComment.setMovementMethod(new ScrollingMovementMethod());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and setInfo, because both look views up with
        // findViewById.
        setContentView(R.layout.activity_info_archive);
        initView();
        Intent it = getIntent();
        String arcName = it.getStringExtra("arcname");
        setTitle(PathUtils.getFileName(arcName));
        // The Intent must carry "arcinfo"; setInfo reads its fields right away, and a null there
        // would throw.
        arcInfo = (ArcInfo)it.getSerializableExtra("arcinfo");
        setInfo();
        TextView infoArcComment = (TextView)findViewById(R.id.info_arc_comment_text);
        String comment = infoArcComment.getText().toString();
        // The comment is fetched only when the archive reports one and the view is still empty, so
        // a screen that already holds text does not fetch it again.
        if (arcInfo.comment && comment.isEmpty())
            getComment(arcName);
    }

    /**
     * Static entry point that forwards a click on the given screen to its private back navigation.
     */
    public static void onNavigationClicked(InfoArchive archive, View view) {
        archive.navigateBack(view);
    }

    private void navigateBack(View view) {
        onBackPressed();
    }
}
