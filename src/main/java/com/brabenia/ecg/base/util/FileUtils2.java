/*
 * Collects helpers for Android content URIs: system sharing, FileProvider URIs, MediaStore lookups
 * and copying a private file into shared storage. copyFileToExternal is the main path. It first
 * reuses any entry with the same display name and size (getDuplicateFileUri). Otherwise it inserts
 * a row whose MediaStore table and top directory come from the MIME type (getContentUri(String),
 * getDirName), streams the bytes with copy, and deletes the row if copying fails. The MIME type is
 * derived from the file extension through getExtension and getMimeType.
 */
package com.brabenia.ecg.base.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class FileUtils2 {


    public static void shareSingle(Context context, Uri uri, String type) {
        //调用系统分享
        Intent intent = new Intent(Intent.ACTION_SEND); // 启动分享发送的属性
        // NEW_TASK lets a non-Activity context start the chooser, and the grant flags let the
        // receiving app open the uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setDataAndType(uri, type); // 分享发送出去的类型
        context.startActivity(Intent.createChooser(intent, "分享文件")); // 目标应用选择对话框的标题
    }

    public static String getAuthority(@NonNull Context context) {
        return context.getPackageName() + ".FileProvider";
    }

    public static Uri getFileUri(@NonNull Context context, @NonNull File file) {
        // FileProvider resolves the file against the paths declared for this authority;
        // Objects.requireNonNull throws at once on a null context.
        return FileProvider.getUriForFile(Objects.requireNonNull(context), "com.brabenia.ecg.provider", file);
    }

    // {@link ContentUris#withAppendedId(Uri, long)} 返回content://xxx/xx/id
    @Nullable
    public static Uri getContentUri(@NonNull Context context,
                                    @NonNull File file) {
        // Images.Media.DATA and _ID resolve to the common MediaColumns names, so the same path
        // lookup works on the video, audio and files tables. The result is null if the file is
        // missing, no row matches or the query fails.
        Uri uri = null;
        if (file != null && file.exists()) {
            String path = file.getAbsolutePath();
            String mimeType = getMimeType(file.getName());
            ContentResolver resolver = context.getContentResolver();
            Uri contentUri = getContentUri(mimeType);
            String selection = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = new String[] { path };
            String[] projection = new String[] { MediaStore.Images.Media._ID };
            Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    if (columnIndex >= 0) {
                        long id = cursor.getLong(columnIndex);
                        uri = ContentUris.withAppendedId(contentUri, id);
                    }
                }
                cursor.close();
            }
        }
        return uri;
    }

    @Nullable
    public static Uri getDuplicateFileUri(@NonNull Context context,
                                          @NonNull File file) {
        // A duplicate is any row in the same table with an equal display name and byte size, and
        // the first match wins. For example, report.pdf of 1024 bytes is looked up in the Files
        // table with DISPLAY_NAME=report.pdf AND SIZE=1024.
        Uri uri = null;
        if (file != null && file.exists()) {
            String fileName = file.getName();
            long fileSize = file.length();
            String mimeType = getMimeType(fileName);
            ContentResolver resolver = context.getContentResolver();
            Uri contentUri = getContentUri(mimeType);
            String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.SIZE + "=?";
            String[] selectionArgs = new String[] { fileName, String.valueOf(fileSize) };
            String[] projection = new String[] { MediaStore.MediaColumns._ID };
            Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                    if (columnIndex >= 0) {
                        long id = cursor.getLong(columnIndex);
                        uri = ContentUris.withAppendedId(contentUri, id);
                    }
                }
                cursor.close();
            }
        }
        return uri;
    }

    @Nullable
    public static String getPath(@NonNull Context context, @NonNull Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        // Returns the _data column of the first row, or null when there is no cursor, no row or no
        // such column.
        Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }
                , null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return path;
    }

    @Nullable
    public static String getName(@NonNull Context context, @NonNull Uri uri) {
        if (uri == null) {
            return null;
        }
        String name = null;
        DocumentFile documentFile = null;

        // The name comes from the display name that the provider reports for the uri.
        documentFile = DocumentFile.fromSingleUri(context, uri);
        if (documentFile != null) {
            name = documentFile.getName();
        }
        return name;
    }


    public static String getExtension(@NonNull String name) {
        String ext = "";
        // Because the index must be above 0, ".nomedia" has no extension, "a.tar.gz" gives "gz"
        // and "name." gives "".
        int index = name.lastIndexOf(".");
        if (index > 0) {
            ext = name.substring(index + 1);
        }
        return ext;
    }


    public static String getMimeType(@NonNull String fileName) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String extension = getExtension(fileName);
        // Unknown extensions give null, which getContentUri(String) and getDirName treat as an
        // empty type.
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }

    @Nullable
    public static String getMimeType(@NonNull Context context, @NonNull Uri uri) {
        if (uri == null) {
            return null;
        }
        // The provider that owns the uri reports its type.
        return context.getContentResolver().getType(uri);
    }

    
    /**
     * mimeType is matched by prefix, so "image/png" goes to Images and any type that is not image,
     * video or audio, or a null type (an unknown extension), goes to the general Files table.
     */
    public static Uri getContentUri(String mimeType) {
        Uri uri;
        if (mimeType == null) mimeType = "";
        if (mimeType.startsWith("image")) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType.startsWith("video")) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType.startsWith("audio")) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Files.getContentUri("external");
        }
        return uri;
    }

    
    /**
     * Picks the top directory by MIME prefix. For example, "audio/mpeg" goes to Music,
     * "application/pdf" goes to Documents, and both image and video types go to Pictures.
     */
    public static String getDirName(String mimeType) {
        String path;
        if (mimeType == null) mimeType = "";
        if (mimeType.startsWith("image")) {
            path = Environment.DIRECTORY_PICTURES;
        } else if (mimeType.startsWith("video")) {
            path = Environment.DIRECTORY_PICTURES;
        } else if (mimeType.startsWith("audio")) {
            path = Environment.DIRECTORY_MUSIC;
        } else {
            path = Environment.DIRECTORY_DOCUMENTS;
        }
        return path;
    }

    
    @Nullable
    public static Uri copyFileToExternal(@NonNull Context context,
                                         @Nullable String relativePath,
                                         @NonNull File file) {
        if (file != null && file.exists()) {
            // An existing matching entry is returned without copying anything.
            Uri uri = getDuplicateFileUri(context, file);
            if (uri != null) {
                return uri;
            }
            String fileName = file.getName();
            String mimeType = getMimeType(fileName);
            ContentResolver resolver = context.getContentResolver();
            Uri contentUri = getContentUri(mimeType);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            // RELATIVE_PATH and IS_PENDING exist only from Android Q, so older versions insert
            // just the name and type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String path = getDirName(mimeType);
                if (!TextUtils.isEmpty(relativePath)) {
                    // For example, relativePath "ECG" with a PDF gives "Documents/ECG".
                    path += File.separatorChar + relativePath;
                }
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
                // A pending item is hidden from other apps until IS_PENDING is reset to 0 after
                // the copy.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            }
            uri = resolver.insert(contentUri, values);
            if (uri == null) {
                return null;
            }
            boolean success = false;

            // Both streams are closed before success is checked, so the written data is complete
            // by then.
            try (OutputStream outputStream = resolver.openOutputStream(uri);
                 InputStream inputStream = new FileInputStream(file)
            ) {
                success = copy(inputStream, outputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!success) {
                // Removing the inserted row on failure keeps a partial entry from remaining in
                // MediaStore.
                delete(context, uri);
                return null;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing first makes the update change only IS_PENDING and leaves the name and
                // path as inserted.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }
            return uri;
        }
        return null;
    }



    
    /**
     * Copies in 8 KB chunks until read returns -1, then flushes. It returns false on any exception
     * and never closes the streams, which stay with the caller.
     */
    public static boolean copy(@NonNull InputStream input, @NonNull OutputStream output) {
        boolean success = true;
        try {
            int n;
            byte[] buffer = new byte[8192];
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public static boolean deleteSystem(@NonNull Context context, @NonNull Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        boolean isDeleted = false;
        try {
            // deleteDocument applies to document URIs; any exception is printed and reported as
            // false.
            isDeleted = DocumentsContract.deleteDocument(contentResolver, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

    public static boolean delete(@NonNull Context context, @NonNull Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        boolean isDeleted = false;
        try {
            int count = resolver.delete(uri, null, null);
            // The delete counts as successful only if the provider removed at least one row.
            isDeleted = count > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

}
