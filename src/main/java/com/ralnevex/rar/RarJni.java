/*
 * Connects Java to a native archive library that is loaded when the class is initialised. Each
 * native command takes a LibCmdData whose fields describe the job, and the native side calls back
 * into that object's public methods for prompts, messages, passwords, progress and file
 * operations. Most callbacks forward to hostFragment.api, and several fall back to a fixed reply
 * when no fragment is attached. LibCmdData is Parcelable, so writeToParcel and its Parcel
 * constructor must keep the same field order. libArcOpen yields a handle that is then passed to
 * libArcGetItem and libArcClose.
 */
package com.ralnevex.rar;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ralnevex.rar.event.EventSplitArchive;
import com.ralnevex.rar.receiver.ScanMedia;
import com.ralnevex.rar.utils.SystemF;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.PasswordType;
import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class RarJni
{
  public static int LIBARCOPEN_OPENERROR=1;
  public static int LIBARCOPEN_BADARC=2;

  public static int LIBARCOPEN_MAXERROR=10;

  // Call System.loadLibrary from RarJni constructor instead of static
  // block if you prefer to load library manually before using JNI.
  static {
    // Runs once, on first use of the class, so the shared library is present before any native
    // method below can be called.
    System.loadLibrary("ralnevex_rar");
  }

  /**
   * Plain holder handed to libArcClose, with no Java-side logic of its own.
   */
  public static class FmtArcInfo
  {
    public int arcFormat;
    public String arcType;
    public boolean solid;
    public long recoverySize;
    public boolean volume;
    public String hostOS;
    public int unpVer;
    public String algoName;
    public int sfxSize;
    public int volumeNumber;
    public boolean comment;
    public boolean encHeaders;
  }

  public enum FMTGETITEM_CODE
  {
    FMTGETITEM_SUCCESS,
    FMTGETITEM_EOF,
    FMTGETITEM_BROKEN,
    FMTGETITEM_UNEXPEOF,
    FMTGETITEM_READERROR,
    FMTGETITEM_CANCEL
  }

  /**
   * Instance natives receive the LibCmdData whose fields configure the command and whose methods
   * the native code calls back during the run.
   */
  public native String libGetComment(LibCmdData data);

  public native void libBenchmark(LibCmdData data);

  public native static String libGetAllArcExt();

  public native static int libGetBuildYear();

  public native void libAdd(LibCmdData data);

  public native void libAddComment(LibCmdData data);

  public native long libArcOpen(LibCmdData data); // Returns archive handle.

  public native int libArcGetItem(LibCmdData data,long hendle,ListItem item);

  public native void libArcClose(LibCmdData data,long handle,FmtArcInfo info);

  public native void libDelete(LibCmdData data);

  public native void libExtract(LibCmdData data);

  public native void libRename(LibCmdData data);

  public native void libRepair(LibCmdData data);

  public static final int JNI_PROGRESS_ADD=65;
  public static final int JNI_PROGRESS_EXTRACT=69;
  public static final int JNI_PROGRESS_PROCESS=80;

  /**
   * Describes one library command. hostFragment and arcNameCount are not written to the Parcel, so
   * a copy rebuilt from a Parcel has hostFragment null and arcNameCount 0 until it is reattached.
   */
  public static class LibCmdData implements Parcelable
  {
    public String command;
    public String commentFile;
    public String[] fileNames;
    public int arcFormat;
    public boolean rar4;
    public String arcName;
    public String arcPath;
    public String destPath;
    public int compMethod;
    public int dictSize;
    public int recoverySize;
    public long volSize;
    public boolean volPause;
    public int recVolNumber;
    public char[] password;
    public boolean encryptHeaders;
    public boolean deleteFiles;
    public boolean solid;
    public boolean testArchived;
    public boolean separateArc;
    public boolean blake2;
    public boolean showTime;
    public boolean genArcName;
    public String generateMask;
    public int overwriteMode;
    public boolean keepBroken;
    public boolean noPath;
    public boolean arcToSubfolders;
    public boolean displayExtracted;
    public long freeMem;
    public int threads;
    public int arcNameCount=0;

    /**
     * Target of almost every callback; many callbacks test it for null and then return a fallback
     * or do nothing.
     */
    public BackgroundFragment hostFragment;

    /**
     * The Parcel constructor does not call this one, so there threads comes from the Parcel, not
     * from the CPU count.
     */
    public LibCmdData()
    {
      // Default thread count.
      threads=SystemF.getCpuNumber();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out,int flags) {
      out.writeString(command);
      out.writeString(commentFile);
      out.writeStringArray(fileNames);
      out.writeInt(arcFormat);
      out.writeByte((byte)(rar4 ? 1:0));
      out.writeString(arcName);
      out.writeString(arcPath);
      out.writeString(destPath);
      out.writeInt(compMethod);
      out.writeInt(dictSize);
      out.writeInt(recoverySize);
      out.writeLong(volSize);
      out.writeByte((byte)(volPause ? 1:0));
      out.writeInt(recVolNumber);
      out.writeCharArray(password);
      out.writeByte((byte)(encryptHeaders ? 1:0));
      out.writeByte((byte)(deleteFiles ? 1:0));
      out.writeByte((byte)(solid ? 1:0));
      out.writeByte((byte)(testArchived ? 1:0));
      out.writeByte((byte)(separateArc ? 1:0));
      out.writeByte((byte)(blake2 ? 1:0));
      out.writeByte((byte)(showTime ? 1:0));
      out.writeByte((byte)(genArcName ? 1:0));
      out.writeString(generateMask);
      out.writeInt(overwriteMode);
      out.writeByte((byte)(keepBroken ? 1:0));
      out.writeByte((byte)(noPath ? 1:0));
      out.writeByte((byte)(arcToSubfolders ? 1:0));
      out.writeByte((byte)(displayExtracted ? 1:0));
      out.writeLong(freeMem);
      out.writeInt(threads);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a boolean is true only when its byte
     * equals 1.
     */
    private LibCmdData(Parcel in) {
      command=in.readString();
      commentFile=in.readString();
      fileNames=in.createStringArray();
      arcFormat=in.readInt();
      rar4=(in.readByte()==1);
      arcName=in.readString();
      arcPath=in.readString();
      destPath=in.readString();
      compMethod=in.readInt();
      dictSize=in.readInt();
      recoverySize=in.readInt();
      volSize=in.readLong();
      volPause=(in.readByte()==1);
      recVolNumber=in.readInt();
      password=in.createCharArray();
      encryptHeaders=(in.readByte()==1);
      deleteFiles=(in.readByte()==1);
      solid=(in.readByte()==1);
      testArchived=(in.readByte()==1);
      separateArc=(in.readByte()==1);
      blake2=(in.readByte()==1);
      showTime=(in.readByte()==1);
      genArcName=(in.readByte()==1);
      generateMask=in.readString();
      overwriteMode=in.readInt();
      keepBroken=(in.readByte()==1);
      noPath=(in.readByte()==1);
      arcToSubfolders=(in.readByte()==1);
      displayExtracted=(in.readByte()==1);
      freeMem=in.readLong();
      threads=in.readInt();
    }

    // Called from JNI code to ask about file replace.
    public String askReplace(String name,long size,long time,boolean newerFile)
    {
      // The string returned by the host api is passed straight back to native code as the reply.
      return hostFragment.api.askReplace(name,size,time,newerFile);
    }

    // Exchange messages between C++ and Java.
    // Called from JNI code.
    public void addMessage(int msgType,String[] args,int[] intArgs)
    {
      // Checksum and bad-password messages reach ErrorReporter before the hostFragment check, so
      // they are reported even with no fragment attached; getInstance may return null.
      if (msgType==Messages.UIERROR_CHECKSUM.ordinal() || 
          msgType==Messages.UIERROR_CHECKSUMENC.ordinal() ||
          msgType==Messages.UIERROR_BADPSW.ordinal() ||
          msgType==Messages.UIWAIT_BADPSW.ordinal())
      {
        ErrorReporter errorReporter=ErrorReporter.getInstance();
        if (errorReporter!=null)
          errorReporter.notifyError();
      }
      if (hostFragment==null)
        return;

      if (msgType==Messages.UIEVENT_NEWARCHIVE.ordinal())
      {
        // The post-increment means only the first new-archive event sets the name: with volumes 1,
        // 2 and 3 the name comes from volume 1's args[0] and the count ends at 3. The field set
        // belongs to hostFragment.cmdData, not to this object.
        if (arcNameCount++==0)
          hostFragment.cmdData.arcName=args[0];
      }

      String msg=Messages.getInstance().getMsgStr(msgType,args,intArgs);
      // A type with no message text is dropped, except UIERROR_INCERRCOUNT, which goes on with msg
      // null.
      if (msg==null && msgType!=Messages.UIERROR_INCERRCOUNT.ordinal())
        return;
      

      // System error messages and all types at or above UIMSG_FIRST count as raw, which passes
      // false as the last argument of api.addMessage.
      boolean rawMsg=false;
      if (msgType==Messages.UIERROR_SYSERRMSG.ordinal() || 
          msgType>=Messages.UIMSG_FIRST.ordinal())
        rawMsg=true;

      // Every argument string is posted as an EventSplitArchive event, whatever the message type.
      for (String a:args)
      {
        EventBus.getDefault().post(new EventSplitArchive(a));
      }

      // Ranges are tested from the top down, so a type at or above UIEVENT_FIRST goes to
      // eventMessage even though it also passes the UIWAIT_FIRST test; everything below
      // UIWAIT_FIRST is an ordinary message.
      if (msgType>=Messages.UIEVENT_FIRST.ordinal())
        hostFragment.api.eventMessage(msgType,msg);
      else if (msgType>=Messages.UIWAIT_FIRST.ordinal())
        hostFragment.api.waitMessage(msg);
      else
        hostFragment.api.addMessage(msgType,msg,!rawMsg);
    }

    // Called from JNI code.
    public boolean getPassword(int pswType,String fileName,char[] password)
    {
      if (hostFragment==null)
        return false;
      // The native int is used as an index into PasswordType.values(), so both sides must agree on
      // the enum order; an out-of-range value throws. The same char array is handed on, so
      // whatever the api writes into it is what native code reads.
      PasswordType type=PasswordType.values()[pswType];
      return hostFragment.api.getPassword(type,fileName,password);
    }

    // Called from JNI code.
    public boolean startFileExtract(String arcFileName,boolean skipSolid,boolean dataIO,boolean skipIfUnpack)
    {
      if (hostFragment==null)
        return false;

      // skipIfUnpack outranks dataIO: with both true the label is skipping; with only dataIO it is
      // testing.
      int msgRes=R.string.extracting;
      if (skipIfUnpack)
        msgRes=R.string.skipping;
      else if (dataIO)
        msgRes=R.string.testing;

      return hostFragment.api.startFileProcess(arcFileName,msgRes);
    }

    // Called from JNI code.
    public void startFileAdd(String arcFileName,boolean removeFile,boolean rebuildMode,boolean dataIO)
    {
      // The label is chosen by priority dataIO, then rebuildMode, then removeFile, and is worked
      // out before the null check; unlike startFileExtract, the api result is not returned.
      int msgRes=R.string.adding;
      if (dataIO)
        msgRes=R.string.analyzing;
      else if (rebuildMode)
        msgRes=R.string.repacking;
      else if (removeFile)
        msgRes=R.string.updating;

      if (hostFragment==null)
        return;
      hostFragment.api.startFileProcess(arcFileName,msgRes);
    }

    // Called from JNI code.
    public void startFileDelete(String arcFileName,boolean rebuildMode,boolean copySplitHeader)
    {
      // rebuildMode outranks copySplitHeader, and with neither set the label stays deleting.
      int msgRes=R.string.deleting;
      if (rebuildMode)
        msgRes=R.string.repacking;
      else
        if (copySplitHeader)
          msgRes=R.string.copying;

      if (hostFragment==null)
        return;
      hostFragment.api.startFileProcess(arcFileName,msgRes);
    }

    // Called from JNI code.
    public String askNextVolume(String nextVolName)
    {
      // With no fragment the fixed reply "C" is returned without asking anyone.
      if (hostFragment==null)
        return "C";
      
      return hostFragment.api.askNextVolume(nextVolName);
    }

    public void alarm()
    {
      SystemF.alarm();
    }

    // Called from JNI code.
    public String askCreateVolume(String volName,long volPos)
    {
      return hostFragment.api.askCreateVolume(volName,volPos);
    }

    // Called from JNI code.
    public void startArchiveTitle(int flags,String headerText)
    {
      hostFragment.api.startArchiveTitle(flags,headerText);
    }

    // Called from JNI code.
    public void totalProgress(int step,long totalComplete,long percent)
    {
      if (hostFragment!=null)
        hostFragment.api.totalProgress(step,totalComplete,percent);
    }

    // Called from JNI code.
    public void benchmarkProgress(long speed1,long speed2,long speed3,boolean secondPass)
    {
      hostFragment.api.benchmarkProgress(speed1,speed2,speed3,secondPass);
    }

    public boolean isAborted()
    {
      // A missing fragment counts as aborted, so native work polling this stops once the fragment
      // is detached.
      return hostFragment==null || hostFragment.isCancelled();
    }

    public void setAbort()
    {
      // Does nothing when no fragment is attached; otherwise the abort shows up in the next
      // isAborted call.
      if (hostFragment!=null)
        hostFragment.cancel();
    }

    // Called from JNI code.
    public String[] readDir(String dirPath)
    {
      // Directory listing, deletion, renaming, directory creation and opening files are all done
      // on the Java side through ExFile rather than by native file calls.
      return ExFile.readDir(dirPath);
    }

    // Called from JNI code.
    public boolean delete(String fileName)
    {
      return new ExFile(fileName).delete();
    }

    // Called from JNI code.
    public boolean rename(String srcName,String destName)
    {
      return new ExFile(srcName).renameTo(new File(destName));
    }

    // Called from JNI code.
    public boolean mkdir(String dirPath)
    {
      return new ExFile(dirPath).mkdir();
    }

    // Called from JNI code.
    public int openExFile(String fileName,boolean create)
    {
      return ExFile.openExFile(fileName,create);
    }

    // Called from JNI code.
    public int createExFile(String fileName)
    {
      return ExFile.createExFile(fileName);
    }

    public String charToWide(byte[] buf,boolean oem)
    {
      // Both conversions use the fragment's charToWide converter and return null when no fragment
      // is attached.
      return hostFragment==null ? null:hostFragment.charToWide.convertToWide(buf,oem);
    }

    public byte[] wideToChar(String str,boolean oem)
    {
      return hostFragment==null ? null:hostFragment.charToWide.convertFromWide(str,oem);
    }

    public void debugLog(String dbgMsg)
    {
      Log.v("rardebug",dbgMsg);
    }

    public void fileNotify(String name,boolean scanMedia)
    {
      if (hostFragment==null)
        return;

      // Names are batched: the 101st name pushes the list past 100, the whole batch goes to
      // ScanMedia.scanMedia, and a fresh empty list replaces it; smaller batches stay in scanList.
      hostFragment.scanList.add(name);
      if (hostFragment.scanList.size()>100)
      {
        ScanMedia.scanMedia(hostFragment.scanList.toArray(new String[hostFragment.scanList.size()]));
        hostFragment.scanList=new ArrayList<>();
      }
    }

    /**
     * Parcelable factory that rebuilds a LibCmdData through the private Parcel constructor.
     */
    public static final Creator<LibCmdData> CREATOR=new Creator<LibCmdData>() {
      @Override
      public LibCmdData createFromParcel(Parcel in) {
        return new LibCmdData(in);
      }
      @Override
      public LibCmdData[] newArray(int size) {
        return new LibCmdData[size];
      }
    };

    public String getMonthName(int item)
    {
      // item is zero-based: 0 gives month_jan and 11 gives month_dec; any other value throws.
      final int[] months={
        R.string.month_jan,R.string.month_feb,R.string.month_mar,
        R.string.month_apr,R.string.month_may,R.string.month_jun,
        R.string.month_jul,R.string.month_aug,R.string.month_sep,
        R.string.month_oct,R.string.month_nov,R.string.month_dec
      };

      return StringResources.getString(months[item]);
    }

    @Override
    public String toString()
    {
      // The password is shown only as "***" or "null", never as its characters; hostFragment
      // appears through its own toString.
      return "LibCmdData{" +
        "arcFormat=" + arcFormat +
        ", arcName='" + arcName + '\'' +
        ", arcPath='" + arcPath + '\'' +
        ", arcToSubfolders=" + arcToSubfolders +
        ", blake2=" + blake2 +
        ", command='" + command + '\'' +
        ", commentFile='" + commentFile + '\'' +
        ", compMethod=" + compMethod +
        ", deleteFiles=" + deleteFiles +
        ", destPath='" + destPath + '\'' +
        ", dictSize=" + dictSize +
        ", displayExtracted=" + displayExtracted +
        ", encryptHeaders=" + encryptHeaders +
        ", fileNames=" + Arrays.toString(fileNames) +
        ", freeMem=" + freeMem +
        ", genArcName=" + genArcName +
        ", generateMask='" + generateMask + '\'' +
        ", hostFragment=" + hostFragment +
        ", keepBroken=" + keepBroken +
        ", noPath=" + noPath +
        ", overwriteMode=" + overwriteMode +
        ", password=" + (password==null ? "null":"***") +
        ", rar4=" + rar4 +
        ", recVolNumber=" + recVolNumber +
        ", recoverySize=" + recoverySize +
        ", separateArc=" + separateArc +
        ", showTime=" + showTime +
        ", solid=" + solid +
        ", testArchived=" + testArchived +
        ", threads=" + threads +
        ", volPause=" + volPause +
        ", volSize=" + volSize +
        ", arcNameCount=" + arcNameCount +
        '}';
    }
  }
}
