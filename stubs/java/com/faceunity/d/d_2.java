// Stand-in for the FaceUnity beauty module (vendor demo module + native nama SDK, not published); its real names are lost, so the short names the app calls are kept.
// d_2 = the recording muxer for one output path: e() prepares its encoders, g() starts them, i() stops them.
// With no device encoder, the frames the video encoder took are written as they are, uncompressed ('raw ' RGB
// samples timed as they came), into an MP4 at the output path when the recording stops; no frame, no file.
package com.faceunity.d;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.faceunity.FURenderer;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class d_2 {
    private final String outputPath;
    private final List<c_2> encoders = new ArrayList<>();
    private final List<byte[]> frames = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();
    private int width;
    private int height;

    public d_2(String outputPath) {
        this.outputPath = outputPath;
    }

    void add(c_2 encoder) {
        encoders.add(encoder);
    }

    /** Keeps one frame (as RGB) taken at nanoTime; frames of another size than the first are dropped. */
    synchronized void writeFrame(FURenderer.Frame frame, long nanoTime) {
        if (frames.isEmpty()) {
            width = frame.width;
            height = frame.height;
        } else if (frame.width != width || frame.height != height) {
            return;
        }
        byte[] rgb = new byte[width * height * 3];
        for (int i = 0, j = 0; j < rgb.length; i += 4, j += 3) {
            rgb[j] = frame.rgba[i];
            rgb[j + 1] = frame.rgba[i + 1];
            rgb[j + 2] = frame.rgba[i + 2];
        }
        frames.add(rgb);
        times.add(nanoTime);
    }

    public void e() {
        for (c_2 encoder : encoders) encoder.prepare();
    }

    public void g() {
        for (c_2 encoder : encoders) encoder.start();
    }

    /** Stops recording: the file is written first, so it is whole when the encoders report they stopped. */
    public void i() {
        synchronized (this) {
            try {
                if (!frames.isEmpty()) write();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (c_2 encoder : encoders) encoder.stop();
    }

    private void write() throws IOException {
        Movie movie = new Movie();
        movie.addTrack(new RawVideoTrack());
        try (FileChannel out = new FileOutputStream(outputPath).getChannel()) {
            new DefaultMp4Builder().build(movie).writeContainer(out);
        }
    }

    /** The frames as one video track of 24-bit RGB samples, in milliseconds. */
    private final class RawVideoTrack extends AbstractTrack {
        private final TrackMetaData metaData = new TrackMetaData();
        private final SampleDescriptionBox descriptions = new SampleDescriptionBox();
        private final List<Sample> samples = new ArrayList<>();
        private final long[] durations = new long[frames.size()];

        RawVideoTrack() {
            super("video");
            metaData.setTimescale(1000);
            metaData.setWidth(width);
            metaData.setHeight(height);
            metaData.setCreationTime(new Date());
            metaData.setModificationTime(new Date());
            metaData.setLanguage("und");
            VisualSampleEntry entry = new VisualSampleEntry("raw ");
            entry.setDataReferenceIndex(1);
            entry.setWidth(width);
            entry.setHeight(height);
            entry.setHorizresolution(72);
            entry.setVertresolution(72);
            entry.setFrameCount(1);
            entry.setDepth(24);
            entry.setCompressorname("raw");
            descriptions.addBox(entry);
            for (int i = 0; i < frames.size(); i++) {
                samples.add(new SampleImpl(ByteBuffer.wrap(frames.get(i))));
                // The last frame lasts as long as the one before it.
                long next = i + 1 < frames.size() ? times.get(i + 1) : times.get(i) + (i > 0 ? times.get(i) - times.get(i - 1) : 33_000_000L);
                durations[i] = Math.max(1, (next - times.get(i)) / 1_000_000L);
            }
        }

        @Override
        public SampleDescriptionBox getSampleDescriptionBox() {
            return descriptions;
        }

        @Override
        public long[] getSampleDurations() {
            return durations;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return metaData;
        }

        @Override
        public String getHandler() {
            return "vide";
        }

        @Override
        public List<Sample> getSamples() {
            return samples;
        }

        @Override
        public void close() {
        }
    }
}
