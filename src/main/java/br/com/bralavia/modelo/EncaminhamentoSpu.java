/*
 * JPA entity for the spu.encaminhamento table, where each row is tied to one Protocolo, one
 * AreaAdministrativa and an origin Usuario, with an optional destination Usuario. Envers records
 * revisions of every change, and Hibernate's second-level cache holds instances with nonstrict
 * read-write concurrency. The class only carries values: it assigns no sequence, dates or
 * situation itself, so callers must fill every non-null column before persisting. Identity rests
 * solely on the database-generated id, which is all that equals and hashCode compare.
 */
package br.com.bralavia.modelo;

import br.com.guardiao.modelo.AreaAdministrativa;
import br.com.guardiao.modelo.Usuario;
import br.com.bralavia.enumerated.SituacaoEncaminhamento;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.envers.Audited;

@Entity
@Table(schema = "spu", name = "encaminhamento", uniqueConstraints = @UniqueConstraint(columnNames = {"enc_sequencia", "prt_id"}))
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Audited
public class EncaminhamentoSpu implements Serializable {

    // IDENTITY generation leaves this null until the insert runs, and equality and hashing change
    // once it is set.
    @Id
    @Column(name = "enc_id", nullable = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    // Together with prt_id this must be unique, so no two rows of the same Protocolo share a
    // number; nothing here computes it.
    @Column(name = "enc_sequencia", nullable = false)
    private Integer sequencia;

    // Only the calendar day is stored; the time of day lives separately in horaEncaminhamento.
    @Column(name = "enc_data", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date dataEncaminhamento;

    // The only nullable date column, and the only one keeping date and time together.
    @Column(name = "enc_data_recebimento")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataRecebimento;

    @Column(name = "enc_hora", nullable = false)
    @Temporal(TemporalType.TIME)
    private Date horaEncaminhamento;

    // Joins on usu_documento rather than the Usuario key, so the referenced Usuario needs that
    // value populated.
    @ManyToOne
    @JoinColumn(name = "usu_origem", referencedColumnName = "usu_documento", nullable = false)
    private Usuario usuarioOrigem;

    // Same usu_documento join as the origin, but optional.
    @ManyToOne
    @JoinColumn(name = "usu_destino", referencedColumnName = "usu_documento")
    private Usuario usuarioDestino;

    // Stored as the constant name, so reordering SituacaoEncaminhamento is harmless but renaming
    // is not.
    @Column(name = "enc_situacao", nullable = false)
    @Enumerated(EnumType.STRING)
    private SituacaoEncaminhamento situacao;

    // The 1024 limit shapes the column only; the setter does no length check.
    @Column(name = "enc_despacho", nullable = false, length = 1024)
    private String despacho;

    // Required, and part of the unique pair with enc_sequencia.
    @ManyToOne
    @JoinColumn(name = "prt_id", referencedColumnName = "prt_id", nullable = false)
    private Protocolo protocolo;
    
    @ManyToOne
    @JoinColumn(name = "are_id", referencedColumnName = "are_id", nullable = false)
    private AreaAdministrativa areaAdministrativa;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getDataEncaminhamento() {
        return dataEncaminhamento;
    }

    public void setDataEncaminhamento(Date dataEncaminhamento) {
        this.dataEncaminhamento = dataEncaminhamento;
    }

    public Date getDataRecebimento() {
        return dataRecebimento;
    }

    public void setDataRecebimento(Date dataRecebimento) {
        this.dataRecebimento = dataRecebimento;
    }

    public Date getHoraEncaminhamento() {
        return horaEncaminhamento;
    }

    public void setHoraEncaminhamento(Date horaEncaminhamento) {
        this.horaEncaminhamento = horaEncaminhamento;
    }

    public Usuario getUsuarioOrigem() {
        return usuarioOrigem;
    }

    public void setUsuarioOrigem(Usuario usuarioOrigem) {
        this.usuarioOrigem = usuarioOrigem;
    }

    public Usuario getUsuarioDestino() {
        return usuarioDestino;
    }

    public void setUsuarioDestino(Usuario usuarioDestino) {
        this.usuarioDestino = usuarioDestino;
    }

    public SituacaoEncaminhamento getSituacao() {
        return situacao;
    }

    public void setSituacao(SituacaoEncaminhamento situacao) {
        this.situacao = situacao;
    }

    public String getDespacho() {
        return despacho;
    }

    public void setDespacho(String despacho) {
        this.despacho = despacho;
    }

    public Protocolo getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(Protocolo protocolo) {
        this.protocolo = protocolo;
    }

    public Integer getSequencia() {
        return sequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.sequencia = sequencia;
    }

    public AreaAdministrativa getAreaAdministrativa() {
        return areaAdministrativa;
    }

    public void setAreaAdministrativa(AreaAdministrativa areaAdministrativa) {
        this.areaAdministrativa = areaAdministrativa;
    }

    // Hash depends on id alone: id 3 gives 17 * 5 + 3 = 88, and a null id hashes to 0, giving 85.
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 17 * hash + Objects.hashCode(this.id);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EncaminhamentoSpu other = (EncaminhamentoSpu) obj;
        // Two instances that both have a null id compare equal here.
        if (!Objects.equals(this.id, other.id)) {
            return false;
        }
        return true;
    }
}
