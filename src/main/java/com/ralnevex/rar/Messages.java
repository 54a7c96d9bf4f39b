package com.ralnevex.rar;

import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * Message types the native library passes to LibCmdData.addMessage as ordinals. The order sets the
 * routing in RarJni: errors, then UIMSG_FIRST.., UIWAIT_FIRST.., UIEVENT_FIRST... Each type's text
 * is its string formatted with the string arguments, then the int arguments.
 */
public enum Messages
{
  UIERROR_SYSERRMSG(0),                              // args: system error text
  UIERROR_GENERALERRMSG(R.string.msg_general),        // args: text
  UIERROR_INCERRCOUNT(0),                             // no text, counts one error
  UIERROR_CHECKSUM(R.string.msg_checksum),            // args: archive, file
  UIERROR_CHECKSUMENC(R.string.msg_checksum_enc),     // args: archive, file
  UIERROR_BADPSW(R.string.msg_bad_password),          // args: archive, file
  UIERROR_MEMORY(R.string.msg_memory),
  UIERROR_FILEOPEN(R.string.error_file_open),         // args: file
  UIERROR_FILECREATE(R.string.msg_file_create),       // args: file
  UIERROR_FILEREAD(R.string.error_file_read),         // args: file
  UIERROR_FILEWRITE(R.string.msg_file_write),         // args: file
  UIERROR_FILECOPY(R.string.error_file_copy),         // args: source, destination
  UIERROR_FILEDELETE(R.string.msg_file_delete),       // args: file
  UIERROR_FILERENAME(R.string.msg_file_rename),       // args: old name, new name
  UIERROR_DIRCREATE(R.string.error_folder_create),    // args: folder
  UIERROR_BADARCHIVE(R.string.error_bad_archive),     // args: archive
  UIERROR_ARCBROKEN(R.string.error_arc_broken),       // args: archive
  UIERROR_UNEXPEOF(R.string.error_unexp_eof),        // args: archive
  UIERROR_UNKNOWNMETHOD(R.string.msg_unknown_method), // args: archive, file
  UIERROR_MISSINGVOL(R.string.msg_missing_volume),    // args: volume
  UIERROR_NOFILESTOADD(R.string.msg_no_files_add),
  UIERROR_NOFILESTOEXTRACT(R.string.msg_no_files_extract),
  UIMSG_FIRST(0),
  UIMSG_STRING(R.string.msg_general),                 // args: text, not counted as an error
  UIWAIT_FIRST(0),
  UIWAIT_BADPSW(R.string.msg_wait_bad_password),      // args: archive, file
  UIEVENT_FIRST(0),
  UIEVENT_NEWARCHIVE(R.string.msg_new_archive);       // args: created archive

  // Put before a system error text so it reads as part of the message above it.
  public static String SYS_ERR_PREFIX="  ";

  private final int textRes;

  Messages(int textRes)
  {
    this.textRes=textRes;
  }

  // getMsgStr works on its type argument, so any constant serves as the instance.
  public static Messages getInstance()
  {
    return UIERROR_SYSERRMSG;
  }

  // Returns null for a type with no text.
  public String getMsgStr(int type,String[] args,int[] intArgs)
  {
    if (type<0 || type>=values().length)
      return null;
    Messages m=values()[type];
    int nargs=args==null ? 0:args.length;
    if (m==UIERROR_SYSERRMSG)
      return nargs>0 ? SYS_ERR_PREFIX+args[0]:null;
    if (m.textRes==0)
      return null;
    Object[] fmt=new Object[nargs+(intArgs==null ? 0:intArgs.length)];
    for (int i=0;i<fmt.length;i++)
      fmt[i]=i<nargs ? args[i]:Integer.valueOf(intArgs[i-nargs]);
    return String.format(StringResources.getString(m.textRes),fmt);
  }
}
