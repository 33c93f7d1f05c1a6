// Stand-in for the app's backend server: file uploads (avatars, photos), kept in memory and served back.
package backend;

final class FileApi {
    private FileApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        BackendServer.Handler upload = req -> {
            if (req.files.isEmpty()) {
                return Reply.fail(400, "no file in the request");
            }
            Req.Part p = req.files.values().iterator().next();
            String type = p.contentType == null || p.contentType.isEmpty() ? "application/octet-stream" : p.contentType;
            return BackendServer.baseUrl() + "files/" + s.putUpload(type, p.bytes);
        };
        BackendServer.handle("/file/upload", upload);
        BackendServer.handle("/upload", upload);
    }
}
