/*
 * Builds both upload parts once, at construction, from the cached login token and the file.
 */
package com.wellatro.ydknight.model.req;

import com.wellatro.ydknight.helper.CacheHelper;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The two multipart parts of upload/imgPublic: the login token as text and the image as "file".
 */
public class UploadFileReq {

    public RequestBody accessToken;
    public MultipartBody.Part body;

    public UploadFileReq(File file) {
        String token = CacheHelper.getLoginInfo().accessToken;
        // A missing token is sent as an empty text part, not a null body.
        accessToken = RequestBody.create(MediaType.parse("text/plain"), token == null ? "" : token);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // The type is guessed from the file name's extension, so "a.png" gives image/png; an
        // unknown extension falls back to image/jpeg.
        RequestBody image = RequestBody.create(MediaType.parse(type != null ? type : "image/jpeg"), file);
        body = MultipartBody.Part.createFormData("file", file.getName(), image);
    }
}
