/*
 * Helpers for copying streams and deleting files. copy closes the input stream only on request,
 * even when copying throws, and never closes the output. deleteFile removes a whole tree, while
 * removeAllFiles only empties one directory level.
 */
package com.belleria.galridor.library.common.utils

import com.google.common.io.ByteStreams

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object IOUtils{

    @Throws(IOException::class)
    fun copy(inputStream: InputStream, outputStream: OutputStream, closeInputStream: Boolean) {
        try {
            ByteStreams.copy(inputStream, outputStream)
        } finally {
            if(closeInputStream) inputStream.close()
        }
    }

    fun deleteFile(file: File){
        if(file.exists()){
            if(file.isDirectory){
                val files = file.listFiles()
                if(files != null && files.isNotEmpty()){
                    for(f in files){
                        // Children are deleted first, because File.delete fails on a non-empty
                        // directory.
                        if(f.isDirectory) deleteFile(f)
                        else f.delete()
                    }
                }
            }
            file.delete()
        }
    }

    fun removeAllFiles(path: String){
        val dir = File(path)
        if (!dir.exists()) return
        val list = dir.list()
        if (list != null && list.isNotEmpty()) {
            for (fileName in list) {
                val dirFile = File(path + File.separator + fileName)
                if (dirFile.exists()) {
                    // Subdirectories that still hold files are not deleted, and the directory
                    // itself is kept.
                    dirFile.delete()
                }
            }
        }
    }
}
