package com.branobex.travel.mob;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco set-up of the application and the controllers and hierarchies the drawee views use.
 */
public class FrescoManager {

    private final AMApplication imContext;

    public FrescoManager(AMApplication imContext) {
        this.imContext = imContext;
    }

    /**
     * Pipeline with downsampling, so large pictures are decoded at view size.
     */
    public ImagePipelineConfig getImagePipelineConfig() {
        return ImagePipelineConfig.newBuilder(imContext).setDownsampleEnabled(true).build();
    }

    /**
     * Loads imageUri, reusing the view's old controller; animations start on their own.
     */
    public DraweeController getDraweeController(String imageUri, DraweeController oldController) {
        return Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(imageUri))
                .setOldController(oldController)
                .setAutoPlayAnimations(true)
                .build();
    }

    /**
     * For local files: shows the embedded thumbnail first, then the full picture.
     */
    public DraweeController getDraweeLocalThumbnailController(String imageUri, DraweeController oldController) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
                .setLocalThumbnailPreviewsEnabled(true)
                .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(oldController)
                .build();
    }

    /**
     * Uses the drawable both while loading and when loading fails.
     */
    public GenericDraweeHierarchy getGenericDraweeHierarchy(GenericDraweeHierarchy hierarchy, Drawable placeholder) {
        hierarchy.setPlaceholderImage(placeholder);
        hierarchy.setFailureImage(placeholder);
        return hierarchy;
    }
}
