// Stand-in for the maker's MinIO component (not served by any registry). No MinIO server can be
// had here, so each object is kept as the file bucketName/objectName under the folder that the
// setting minio.folder names, and its URL is that file's URI.
package com.ai.bss.components.minio.service;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class MinioService {

    @Value("${minio.folder:minio-data}")
    private String folder;

    public void putObject(String bucketName, String objectName, InputStream stream, String contentType)
        throws IOException {
        Path path = objectPath(bucketName, objectName);
        Files.createDirectories(path.getParent());
        Files.copy(stream, path, StandardCopyOption.REPLACE_EXISTING);
    }

    public String getObjectUrl(String bucketName, String objectName) throws IOException {
        Path path = objectPath(bucketName, objectName);
        if (!Files.isRegularFile(path)) {
            throw new FileNotFoundException(bucketName + "/" + objectName);
        }
        return path.toUri().toString();
    }

    private Path objectPath(String bucketName, String objectName) {
        return Paths.get(folder, bucketName, objectName).toAbsolutePath();
    }
}
