/*
 * Converts media URIs between content, file and path forms and handles image and video files
 * around them. It copies picked videos into cache files, creates MediaStore entries and temporary
 * files, reads EXIF rotation, rotates and saves bitmaps, and deletes media. createMediaFile is the
 * shared source of temporary files for copyVideoFileFromUri and saveCompressingTempBitmap, which
 * hand back "file:" URIs pointing into the app's external cache. setOrientation decodes an image
 * and chains getImageOrientation with getRotateImage, using a file-descriptor route or a
 * getRealPath route depending on DeviceUtil.isOverQ(). Most methods catch exceptions, print them
 * and fall back to null, an empty string, zero or the input URI instead of throwing.
 */
package com.belleria.galridor.library.common.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import androidx.annotation.RequiresApi

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.parseLong
import com.belleria.galridor.view.activity.BaseActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no state of its own; every method works only from its arguments and the platform, so calls
 * can be made in any order.
 */
object MediaUtil {

    /**
     * getDataColumn
     *
     * @param context
     * @param uri
     * @param selection
     * @param selectionArgs
     * @return
     */
    private fun getDataColumn(context: Context?, uri: Uri?, selection: String?, selectionArgs: Array<String>?
    ): String? {
        // A null context or uri ends the lookup before any query and gives null, the same result
        // as a missing row.
        if (context == null) return null
        if (uri == null) return null

        var resultValue: String? = null

        // Only the DATA column is requested; getRealPath relies on this method for every provider
        // lookup that is not a plain file or external-storage URI.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            // Only the first row is read; with no rows, a null cursor or a failing query,
            // resultValue stays null. getColumnIndexOrThrow throws when the provider lacks the
            // column, which also ends in the catch and null.
            if (cursor != null && cursor.moveToFirst()) {
                resultValue = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the cursor on success and on exception alike.
            cursor?.close()
        }
        return resultValue
    }

    /**
     * copyVideoFileFromUri
     *
     */
    @Suppress("All")
    fun copyVideoFileFromUri(activity: BaseActivity?, uri: Uri?): Uri? {
        if (activity == null) return null
        if (uri == null) return null

        // Three outcomes: picker content URIs are copied into a cache file and returned as a
        // "file:" URI, other content URIs come back unchanged, and other strings starting with "/"
        // are wrapped, e.g. "/sdcard/a.mp4" becomes "file:/sdcard/a.mp4".
        var result: Uri? = null
        // pickerImage 처리.
        if (uri.toString().startsWith("content", true)) {
            //Media Picker URI
            if (uri.toString().startsWith("content://media/picker", true)) {
                //임시 파일 생성
                val resolver = activity.contentResolver
                // Passing true makes "mp4" the fallback extension when the resolver reports no
                // MIME type; the result is null when no external cache directory exists.
                val createFile = createMediaFile(activity, uri, true)

                try {
                    // If the resolver cannot open the uri the method returns null outright, not
                    // the original uri; the use blocks close both streams even when copyTo throws.
                    resolver.openInputStream(uri)?.use { inputStream ->
                        FileOutputStream(createFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    } ?: return null

                    result = when {
                        createFile != null -> {
                            Uri.parse("file:${createFile.absolutePath}")
                        }
                        else -> uri
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while opening or copying falls back to the original picker uri,
                    // so callers still receive something they can read through the resolver.
                    result = uri
                }

            } else {
                // Non-picker content URIs, such as MediaStore or document URIs, are passed through
                // without copying.
                result = uri
            }

        } else {
            result = when {
                uri.toString().startsWith("/") -> {
                    Uri.parse("file:${uri}")
                }
                else -> uri
            }
        }

        return result
    }

    /**
     * createMediaFile
     *
     * @param activity
     * @param uri (default: null)
     * @param isVideoType (default: false)
     * @return
     */
    fun createMediaFile(activity: BaseActivity?, uri: Uri? = null, isVideoType: Boolean = false): File? {
        // A null activity gives null because both the resolver and the cache directory come from
        // it.
        if (activity == null) return null
        val fileName: File?
        val fileExtType = when {
            uri != null -> {
                try {
                    val mimeType = activity.contentResolver.getType(uri)
                    LogUtil.d("MediaUtil", "mimeType : ${mimeType}")
                    if (mimeType.isExist()) {
                        val extensionString = mimeType!!.substring(mimeType.lastIndexOf("/") + 1)
                        extensionString.lowercase()
                    } else {
                        if (isVideoType){
                            "mp4"
                        } else {
                            "jpeg"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (isVideoType){
                        "mp4"
                    } else {
                        "jpeg"
                    }
                }

            }
            else -> {
                if (isVideoType){
                    "mp4"
                } else {
                    "jpeg"
                }
            }
        }

        try {
            fileName = try {
                // The prefix joins the upper-cased extension and the local time as
                // "JPEG_<yyyyMMdd_HHmmss>_"; createTempFile adds random digits, so two files made
                // in the same second still get distinct names.
                val dateString = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val prefix = "${fileExtType.uppercase()}_${dateString}_"
                // Files go into a directory named ".nomedia" inside the external cache directory;
                // without that directory noMediaPath is null, run is skipped and the method
                // returns null.
                val noMediaPath: String? = if (activity.externalCacheDir != null) {
                    "${activity.externalCacheDir?.absolutePath}${File.separator}.nomedia"
                } else {
                    null
                }
                noMediaPath?.run {
                    val noMediaFolder = File(noMediaPath)
                    if (!noMediaFolder.exists()) {
                        // The mkdirs result is not checked; if the folder cannot be made,
                        // createTempFile throws and the inner catch yields null.
                        noMediaFolder.mkdirs()
                    }
                    // "jpeg" maps to the ".jpg" suffix while other extensions are used as they
                    // are, e.g. "mp4" gives ".mp4" and "png" gives ".png".
                    File.createTempFile(prefix, if (fileExtType == "jpeg") ".jpg" else ".${fileExtType}", noMediaFolder).apply {
                        //시스템 자동 캐시 삭제 없이 종료 시 파일 삭제.
                        this.deleteOnExit()
                        LogUtil.d("MediaUtil", "created File : ${this.absolutePath}")
                    }
                }
            } catch (e: java.lang.Exception) {
                null
            }

            return fileName
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * createMediaUri
     *
     * @param activity
     * @param isVideoType (default: false)
     * @return
     */
    fun createMediaUri(activity: BaseActivity?, isVideoType: Boolean = false): Uri? {
        // The collection depends on storage state: the external Images or Video table when storage
        // is mounted, otherwise the internal one, e.g. isVideoType with mounted storage picks
        // Video EXTERNAL_CONTENT_URI.
        val state = Environment.getExternalStorageState()
        val externalMedia = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val internalMedia = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        val externalVideo = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val internalVideo = MediaStore.Video.Media.INTERNAL_CONTENT_URI
        val collector : Uri     = if (state == Environment.MEDIA_MOUNTED) {
            if (isVideoType) externalVideo else externalMedia
        } else {
            if (isVideoType) internalVideo else internalMedia
        }
        // Inserting empty ContentValues creates a new row and returns its content URI; a null
        // activity or a provider that returns null gives null.
        return activity?.applicationContext?.contentResolver?.insert(collector, ContentValues())
    }

    /**
     * 인자로 받은 [uri] 를 해당 리소스를 삭제하고 uri객체도 삭제한다.
     *
     * @param context
     * @param uri
     */
    fun deleteUri(context: Context, uri: Uri) {

        try {
            when (uri.scheme) {
                // File URIs delete the file at their path, and only when it exists.
                ContentResolver.SCHEME_FILE -> { //file scheme
                    uri.path?.run {
                        val file = File(this)
                        if (file.exists()) file.delete()
                    }
                }

                ContentResolver.SCHEME_CONTENT -> {
                    // Content URIs ask the owning provider to delete the row the uri names.
                    context.contentResolver?.delete(uri, null, null)
                }
                else -> uri.path?.run {
                    val filePath = "${ContentResolver.SCHEME_FILE}:/$this"
                    val file = File(filePath)
                    if (file.exists()) file.delete()
                }
            }
        } catch (e: Exception) {
            // Failures such as a SecurityException from the provider are printed and swallowed, so
            // the caller gets no result either way.
            e.printStackTrace()
        }
    }

    /**
     * getImageOrientation
     *
     * Image Exif rotate정보 확인.
     *
     * @param context
     * @param uri
     * @return
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun getImageOrientation(context: Context?, uri: Uri?): Int {

        // Needs API 24 because android.media.ExifInterface gained its InputStream constructor
        // there. Starting exifOrientation at 0, which matches none of the rotation constants,
        // makes an unopenable uri map to 0 degrees.
        var exifOrientation: Int = 0
        var rotate = 0

        if (context == null) return rotate
        if (uri == null) return rotate

        try {
            // When the resolver returns no stream, let is skipped and the orientation stays 0.
            context.contentResolver?.openInputStream(uri)?.let { inputStream ->
                var exif = ExifInterface(inputStream)

                exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                inputStream.close()
            }

            // Only the three plain rotation tags map to degrees; NORMAL and the flipped or
            // transposed tags give 0, e.g. ORIENTATION_ROTATE_270 gives 270, which getRotateImage
            // then applies clockwise.
            rotate = when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    90
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    180
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    270
                }
                else -> {
                    0
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return rotate
    }

    /**
     * 이미지 Uri를 절대경로 변환.
     *
     * @return 절대 경로.
     */
    fun getRealPath(context: Context?, uri: Uri?): String? {
        // Resolution order is document URIs by authority, then other content URIs, then file URIs;
        // any other scheme, or a failed lookup, gives null.
        return when {
            // Document URI
            DocumentsContract.isDocumentUri(context, uri) -> {
                when {
                    "com.android.externalstorage.documents" == uri?.authority -> {
                        // External-storage document ids have the form "primary:DCIM/a.jpg"; the
                        // part before the colon is the volume and the rest is appended to
                        // Environment.getExternalStorageDirectory().
                        val docId: String = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":")
                        val type = split[0]
                        if ("primary".equals(type, ignoreCase = true)) {
                            try {
                                return when {
                                    // On Q and above the relative part is likewise appended to
                                    // shared external storage.
                                    DeviceUtil.isOverQ() -> "${Environment.getExternalStorageDirectory().absolutePath}/${split[1]}"
                                    else -> "${Environment.getExternalStorageDirectory().absolutePath}/${split[1]}"
                                }
                            } catch (e: Exception) {
                                // An id with no colon makes split[1] throw; the exception is
                                // printed here and the branch ends in null.
                                e.printStackTrace()
                            }
                        }
                        // Volumes other than "primary", such as removable cards, are not resolved
                        // and give null.
                        null
                    }
                    // DownloadsProvider
                    "com.android.providers.downloads.documents" == uri?.authority -> {
                        val id: String? = DocumentsContract.getDocumentId(uri)
                        // The download id is turned into a number by the project's parseLong
                        // extension, appended to the public downloads URI, and that row's DATA
                        // column is read.
                        val contentUri: Uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.parseLong())
                        getDataColumn(context, contentUri, null, null)
                    }
                    // MediaProvider
                    "com.android.providers.media.documents" == uri?.authority -> {
                        val docId: String = DocumentsContract.getDocumentId(uri)
                        // Media document ids have the form "image:42"; the prefix picks the
                        // collection and the number becomes the "_id=?" argument, e.g. "video:7"
                        // queries Video EXTERNAL_CONTENT_URI for row 7. Unknown prefixes give
                        // null.
                        val split = docId.split(":")
                        val type = split[0].lowercase()
                        val contentUri: Uri? = when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }
                        contentUri?.run {
                            getDataColumn(context, this, "_id=?", arrayOf(split[1]))
                        }
                    }
                    else -> null
                }
            }

            // Content URI
            "content".equals(uri?.scheme, ignoreCase = true) -> {
                // Google Photos content URIs return their last path segment; every other content
                // URI is looked up through its DATA column.
                when {
                    "com.google.android.apps.photos.content" == uri?.authority -> uri?.lastPathSegment
                    else -> getDataColumn(context, uri, null, null)
                }
            }
            // File URIs need no lookup, so their path is returned as it is.
            ContentResolver.SCHEME_FILE.equals(uri?.scheme, ignoreCase = true) -> uri?.path
            else -> null
        }
    }

    /**
     * getRotateImage
     *
     * 이미지를 [degree] 만큼 회전시킨다.
     *
     * @param bitmap
     * @param degree
     * @return
     */
    fun getRotateImage(bitmap: Bitmap?, degree: Int): Bitmap? {
        // A null bitmap or a zero angle returns the input unchanged.
        var result: Bitmap? = bitmap
        if (bitmap != null && degree != 0) {
            val matrix = Matrix()
            // Rotating about the centre, createBitmap sizes the output to the rotated bounds, so a
            // 90-degree turn of a 400×300 bitmap yields 300×400; the true flag enables filtering.
            matrix.setRotate(degree.toFloat(), bitmap.width / 2f, bitmap.height / 2f)

            try {
                val convertBitmap = bitmap.let {
                    Bitmap.createBitmap(it, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }

                // createBitmap may return the same instance for an identity transform, so the
                // source is recycled only when a new bitmap was made; callers must not use the
                // original after a successful rotation.
                if (bitmap != convertBitmap) {
                    bitmap.recycle()
                }
                result = convertBitmap
            } catch (e: Exception) {
                // If createBitmap throws, the original bitmap is returned without being recycled.
                e.printStackTrace()
            }
        }


        return result
    }


    /**
     * 취득한 이미지를 파일로 저장 시킨다.
     *
     * @param filePath
     * @param bitmap
     * @param quality
     */
    @Throws(IOException::class)
    fun saveBitmapToFile(filePath: String, bitmap: Bitmap?, quality: Int): File? {
        // A null bitmap returns null without creating any file.
        if (bitmap == null) return null
        var file: File? = null
        var fos: FileOutputStream? = null

        // file is assigned before the stream opens, so the same File is returned even when opening
        // or compressing throws. The output is always JPEG, whatever filePath's extension; quality
        // runs 0 to 100.
        try {
            file = File(filePath)
            //파일스트림 생성
            fos = FileOutputStream(file)
            //bitmap 압축 (파일포맷, 화질, 파일스트림)
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // An IOException from close in finally propagates to the caller, matching the @Throws
            // declaration.
            fos?.close()
        }

        return file
    }


    /**
     *  saveCompressingTempBitmap
     *
     *  임시 파일에 비트맵을 압축하여 저장한다.
     */
    fun saveCompressingTempBitmap(activity: BaseActivity?, bitmap: Bitmap): Uri? {
        try {
            // With no uri and the default type, createMediaFile gives a ".jpg" temp file in the
            // cache; a null activity or missing cache directory leads to null.
            val tempFile: File? = createMediaFile(activity)
            tempFile?.run {
                // The file is written as JPEG at quality 80; the return of saveBitmapToFile is not
                // checked before the "file:" URI is built from the temp path.
                saveBitmapToFile(this.absolutePath, bitmap, 80)
                return Uri.parse("file:${this.absolutePath}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return  null
    }


    /**
     * saveImage
     *
     * @param context
     * @param bitmap
     * @param fileName
     * @return
     */
    @Throws(IOException::class)
    fun saveImage(context: Context?, bitmap: Bitmap?, fileName: String): String {
        // Null inputs return an empty string, the same value a failed insert leaves in result.
        if (context == null) return ""
        if (bitmap == null) return ""

        var result: String = ""

        when {
            //Within Targeting Ver Q (Android 10)
            DeviceUtil.isOverQ() -> {
                // The text after the last dot is lower-cased and compared, e.g. "photo.JPG" gives
                // JPEG with "image/jpg", while "photo.jpeg" or "photo.png" gives PNG.
                val isJpg = fileName.substring(fileName.lastIndexOf(".") + 1).lowercase() == "jpg"

                val mimeType = when {
                    isJpg -> {
                        "image/jpg"
                    }
                    else -> {
                        "image/png"
                    }
                }

                val compressType = when {
                    isJpg -> {
                        Bitmap.CompressFormat.JPEG
                    }
                    else -> {
                        Bitmap.CompressFormat.PNG
                    }
                }

                //req param
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                // RELATIVE_PATH places the entry in the shared Pictures folder.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING=1 keeps other apps from seeing the entry while its bytes are written;
                // it is reset to 0 further down.
                values.put(MediaStore.Images.Media.IS_PENDING, 1)

                val resolver = context.applicationContext.contentResolver

                // If insert returns null, no stream is opened, no update runs and result stays "".
                val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                var stream: OutputStream? = null

                stream = uri?.run {
                    resolver.openOutputStream(uri)
                }
                // Quality 100 applies to JPEG; PNG is lossless and ignores the quality value.
                stream?.use { outputStream ->
                    bitmap.compress(compressType, 100, outputStream)
                }

                stream?.flush()
                stream?.close()

                // Clearing values means the update changes only IS_PENDING, publishing the
                // finished entry.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                uri?.run {
                    resolver.update(uri, values, null, null)
                }
                uri?.run {
                    result =  this.toString()
                }

            }
            else -> {
                // Below Android 10 the legacy insertImage stores the bitmap with fileName as its
                // title and returns the new entry's URI as a string.
                result = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, fileName, null)
            }
        }
        return result
    }

    /**
     * setOrientation
     *
     * 이미지 방향 정렬을 한 후에 Bitmap 객체를 반환한다.
     *
     * @param context
     * @param resultUri
     * @return
     */
    fun setOrientation(context: Context?, resultUri: Uri?): Bitmap? {
        // A null uri returns null before any decoding.
        resultUri?: return null
        var result: Bitmap? = null
        try {
            result = when {
                //Within Targeting Ver Q (Android 10)
                DeviceUtil.isOverQ() -> {
                    // From Android 10 the image is decoded through a read-only descriptor and the
                    // orientation comes from the uri stream.
                    val parcelFileDescriptor = context?.contentResolver?.openFileDescriptor(resultUri, "r")
                    val fileDescriptor = parcelFileDescriptor?.fileDescriptor

                    val options = BitmapFactory.Options().apply {
                        // inSampleSize 2 halves each dimension, e.g. a 4000×3000 image decodes to
                        // 2000×1500, a quarter of the pixels.
                        inSampleSize = 2
                    }
                    getRotateImage(BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options), getImageOrientation(context, resultUri))
                    .apply {
                        // The descriptor is closed after decoding and rotation; apply returns the
                        // rotated bitmap unchanged.
                        parcelFileDescriptor?.close()
                    }
                }
                else -> {
                    // Below Android 10 the uri is turned into a path; both decoding and EXIF
                    // reading use it, and a null path gives 0 rotation.
                    val path = getRealPath(context, resultUri)
                    val options2 = BitmapFactory.Options().apply {
                        inSampleSize = 2
                    }
                    getRotateImage(BitmapFactory.decodeFile(path, options2), getImageOrientation(path))
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure leaves result null, so the caller gets null instead of an exception.
            e.printStackTrace()
        }

        return result
    }

    /**
     * getImageOrientation
     *
     * 파일 경로로 Exif 회전 정보 확인.
     *
     * @param path
     * @return
     */
    fun getImageOrientation(path: String?): Int {
        // A null path returns 0 without reading EXIF; the angle mapping matches the uri overload,
        // and an unreadable file gives 0.
        path?.run {
            var result = 0
            try {
                // The path-based ExifInterface constructor has no API 24 requirement, which is why
                // setOrientation's pre-Android-10 branch calls this overload.
                val exif = ExifInterface(this)
                val exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                result = when (exifOrientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        90
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        180
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        270
                    }
                    else -> {
                        0
                    }
                }
            } catch ( e: Exception) {
                e.printStackTrace()
            }
            return result
        }
        return 0
    }

}
